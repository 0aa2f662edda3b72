package com.aldemex.sy.care.org;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aldemex.sy.care.org.dis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 14109;
  public static final String VERSION_NAME = "1.41.9";
  // Fields from build type: release
  public static final String debugRemotePath = "REMOTE_PATH_URL";
  public static final String devDebug = "DEBUG_ENV_TYPE";
  public static final String isOpenIconAndSplash = "true";
  public static final String isOpenPush = "is_open_push";
  public static final String packageEnv = "prod";
  public static final String updateServerEnv = "prod";
  public static final String versionLock = "0";
  public static final String appId = "APP_ID_PLACEHOLDER";
  public static final String applicationId = "com.aldemex.sy.care.org.dis";
  public static final String appName = "示例应用";
  public static final String mccId = "APP_ID_PLACEHOLDER";
  public static final String appVersionName = "1.41.9";
  public static final String appVersionCode = "14109";
}
