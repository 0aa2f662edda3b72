/*
 * Plain public-field holder for an app id, platform, environment type and a list of version
 * strings.
 */
package com.aldemex.plugin.update.module;

import java.util.List;

public class VersionInfoList {

    public String appId;
    public String platform;
    public List<String> appVersionArr;
    public String envType;
}
