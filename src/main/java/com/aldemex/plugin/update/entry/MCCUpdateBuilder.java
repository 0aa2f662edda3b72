/*
 * Gathers update-check settings through chained setters on one shared builder and turns them into
 * an UpdateInitiator. Server and package environment can each be given as an enum or a string;
 * chooseServerDomain and the isPackage checks accept either form. serverDomain and envTypeString
 * are static, so other classes can read them; serverDomain is recomputed both by
 * setUpdateServerType(String) and by build. getBuilder returns null until newBuilder has been
 * called.
 */
package com.aldemex.plugin.update.entry;

import android.content.Context;
import android.text.TextUtils;

import com.aldemex.plugin.update.util.PackageEnvType;
import com.aldemex.plugin.update.util.UpdateFileCache;
import com.aldemex.plugin.update.util.UpdateServerType;

public class MCCUpdateBuilder {

    private static final String SERVER_TYPE_PRE = "prep";
    private static final String SERVER_TYPE_TEST = "test";
    private static final String SERVER_TYPE_RELEASE = "prod";

    private static final String PACKAGE_ENV_TYPE_DEV = "dev";
    private static final String PACKAGE_ENV_TYPE_TEST = "test";
    private static final String PACKAGE_ENV_TYPE_RELEASE = "prod";

    private Context context;
    private boolean isDebug;
    private UpdateServerType serverType;
    private PackageEnvType envType;
    private String serverTypeString;
    /**
     * Written by setUpdateServerType(String) and by build, so it can be read before build runs.
     */
    public static String serverDomain;
    /**
     * Set only by the string setter; the enum setter leaves it unchanged, null at first.
     */
    public static String envTypeString;
    private String appId;
    private String appVersion;
    private String unzipLocalPath;
    private String versionLock;

    private boolean isDefine;

    private static MCCUpdateBuilder builder;

    private MCCUpdateBuilder() {}

    /**
     * Only the first call creates the builder and stores the context; later calls return the same
     * builder, settings included, and ignore the context passed.
     */
    public static MCCUpdateBuilder newBuilder(Context context) {
        if (builder == null) {
            builder = new MCCUpdateBuilder();
            builder.context = context;
        }

        return builder;
    }

    public static MCCUpdateBuilder getBuilder() {
        return builder;
    }

    public MCCUpdateBuilder setAppId(String appId) {
        this.appId = appId;
        try {
            // A default install path is derived from the app id only while none is set; a later
            // setInstallPath still overrides it, and a failure is printed and leaves the path
            // empty.
            if (TextUtils.isEmpty(builder.unzipLocalPath)) {
                builder.unzipLocalPath = UpdateFileCache.getDefaultAppWidgetLocalPath(context, builder.appId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public MCCUpdateBuilder setVersion(String version) {
        this.appVersion = version;
        return this;
    }

    public MCCUpdateBuilder setUpdateServerType(UpdateServerType serverType) {
        this.serverType = serverType;
        return this;
    }

    public MCCUpdateBuilder setPackageEnvType(PackageEnvType envType) {
        this.envType = envType;
        return this;
    }

    public MCCUpdateBuilder setUpdateServerType(String serverType) {
        this.serverTypeString = serverType;
        // Computed from whatever enum and string are set at this moment.
        serverDomain = chooseServerDomain();
        return this;
    }

    public MCCUpdateBuilder setPackageEnvType(String envType) {
        envTypeString = envType;
        return this;
    }


    public MCCUpdateBuilder setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public MCCUpdateBuilder setInstallPath(String unzipLocalPath) {
        this.unzipLocalPath = unzipLocalPath;
        return this;
    }

    public MCCUpdateBuilder setVersionLock(String versionLock) {
        this.versionLock = versionLock;
        return this;
    }

    /**
     * Each call returns a new UpdateInitiator; the check URL is the chosen domain, which ends in
     * "/", followed by the fixed service path.
     */
    public UpdateInitiator build() {

        UpdateInitiator update = new UpdateInitiator();

        update.setAppId(this.appId);
        update.setAppVersion(this.appVersion);
        update.setUnzipLocalPath(this.unzipLocalPath);
        update.setVersionLock(this.versionLock);
        serverDomain = chooseServerDomain();
        update.setServerUrl(serverDomain + "appservice/appVersion/checkUpdate");


        // Dev is tested before test and release; if nothing matches, envType stays null and
        // configIsValid on the result returns false.
        if (isPackageDev()) {
            update.setEnvType(PACKAGE_ENV_TYPE_DEV);
        } else if (isPackageTest()) {
            update.setEnvType(PACKAGE_ENV_TYPE_TEST);
        } else if (isPackageRelease()) {
            update.setEnvType(PACKAGE_ENV_TYPE_RELEASE);
        }

        return update;
    }

    /**
     * The test domain is checked first, then prep, then release, so mixed settings resolve in that
     * order: serverType MCC_RELEASE with the string "test" yields the test domain.
     */
    private String chooseServerDomain() {
        if (SERVER_TYPE_TEST.equals(serverTypeString) || serverType == UpdateServerType.MCC_TEST || serverType == UpdateServerType.SERVER_TEST) {
            return "http://10.240.206.100/";
        }
        if (SERVER_TYPE_PRE.equals(serverTypeString) || serverType == UpdateServerType.MCC_PREP || serverType == UpdateServerType.SERVER_PREP) {
            return "http://172.31.1.151/";
        }
        if (SERVER_TYPE_RELEASE.equals(serverTypeString) || serverType == UpdateServerType.MCC_RELEASE || serverType == UpdateServerType.SERVER_RELEASE) {
            return "http://update.example/";
        }

        // With no server type set at all, the test domain is the default.
        return "http://10.240.206.100/";
    }

    public boolean isDefine() {
        return isDefine;
    }

    /**
     * The flag is only stored here and read back through isDefine.
     */
    public MCCUpdateBuilder setDefine(boolean define) {
        isDefine = define;
        return this;
    }

    private boolean isTestServer() {
        return serverType == UpdateServerType.MCC_TEST || serverType == UpdateServerType.SERVER_TEST || SERVER_TYPE_TEST.equals(serverTypeString);
    }

    private boolean isPreServer() {
        return serverType == UpdateServerType.MCC_PREP || serverType == UpdateServerType.SERVER_PREP || SERVER_TYPE_PRE.equals(serverTypeString);
    }

    private boolean isReleaseServer() {
        return serverType == UpdateServerType.MCC_RELEASE || serverType == UpdateServerType.SERVER_RELEASE || SERVER_TYPE_RELEASE.equals(serverTypeString);
    }

    private boolean isPackageDev() {
        return envType == PackageEnvType.ENV_DEV || envType == PackageEnvType.PACKAGE_DEV || PACKAGE_ENV_TYPE_DEV.equals(envTypeString);
    }

    private boolean isPackageTest() {
        return envType == PackageEnvType.ENV_TEST || envType == PackageEnvType.PACKAGE_TEST || PACKAGE_ENV_TYPE_TEST.equals(envTypeString);
    }

    private boolean isPackageRelease() {
        return envType == PackageEnvType.ENV_RELEASE || envType == PackageEnvType.PACKAGE_RELEASE || PACKAGE_ENV_TYPE_RELEASE.equals(envTypeString);
    }
}
