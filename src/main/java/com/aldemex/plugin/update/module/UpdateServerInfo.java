/*
 * Carries one update-check result that parseFromJson builds from the server's JSON, which
 * UpdateTools.parseUpdate passes in from the "data" object. String fields stay null when their key
 * is absent, and numeric and boolean fields fall back to fixed defaults. isPatch and isUpgrade
 * test the string pkgType.
 */
package com.aldemex.plugin.update.module;

import org.json.JSONObject;

/**
 * @description 返回的数据格式
 */
public class UpdateServerInfo
{
    private String info;
    private String version;
    private String updateHints;
    private String appUrl;
    private String pkgMD5;
    /**
     * Kept as a string, so isPatch and isUpgrade compare it with string literals rather than
     * numbers.
     */
    private String pkgType;
    private String id;
    /**
     * parseUpdate uses this flag to decide between prompter.update and prompter.ignore.
     */
    private boolean updated;
    private long pkgFileSize;
    private int method;
    private int strategyTrigger;
    private int completeTrigger;
    private int networkRequire;

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public String getUpdateHints()
    {
        return updateHints;
    }

    public void setUpdateHints(String updateHints)
    {
        this.updateHints = updateHints;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getAppUrl()
    {
        return appUrl;
    }

    public void setAppUrl(String appUrl)
    {
        this.appUrl = appUrl;
    }

    public String getPkgMD5()
    {
        return pkgMD5;
    }

    public void setPkgMD5(String pkgMD5)
    {
        this.pkgMD5 = pkgMD5;
    }

    public String getPkgType()
    {
        return pkgType;
    }

    public void setPkgType(String pkgType)
    {
        this.pkgType = pkgType;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public boolean isUpdated()
    {
        return updated;
    }

    public void setUpdated(boolean updated)
    {
        this.updated = updated;
    }

    public int getMethod()
    {
        return method;
    }

    public void setMethod(int method)
    {
        this.method = method;
    }

    /**
     * @return 安装触发条件 0强制更新 1提示更新 2延默更新
     */
    public int getStrategyTrigger()
    {
        return strategyTrigger;
    }

    /**
     * @param strategyTrigger 安装触发条件 0强制更新 1提示更新 2延默更新
     */
    public void setStrategyTrigger(int strategyTrigger)
    {
        this.strategyTrigger = strategyTrigger;
    }

    /**
     * @return 下载完成后安装模式 0下次启动安装 1立即安装
     */
    public int getCompleteTrigger()
    {
        return completeTrigger;
    }

    /**
     * @param completeTrigger  下载完成后安装模式 0下次启动安装 1立即安装
     */
    public void setCompleteTrigger(int completeTrigger)
    {
        this.completeTrigger = completeTrigger;
    }

    /**
     * @return 网络要求 0不限，1wifi 2流量
     */
    public int getNetworkRequire()
    {
        return networkRequire;
    }

    /**
     * @param networkRequire 网络要求 0不限，1wifi 2流量
     */
    public void setNetworkRequire(int networkRequire)
    {
        this.networkRequire = networkRequire;
    }

    public long getPkgFileSize()
    {
        return pkgFileSize;
    }

    public void setPkgFileSize(long pkgFileSize)
    {
        this.pkgFileSize = pkgFileSize;
    }

    public boolean isPatch()
    {
        // Only exactly "1" counts; null, "01" and " 1" do not.
        return "1".equals(pkgType);
    }

    public boolean isUpgrade()
    {
        // Only exactly "0" counts; null or a padded value returns false.
        return "0".equals(pkgType);
    }
    /**
     * Returns null for a null object and a new instance otherwise. The has() checks keep a string
     * field null when its key is missing, rather than storing the empty string that optString
     * would return.
     */
    public static UpdateServerInfo parseFromJson(JSONObject jsonObject)
    {
        UpdateServerInfo updateInfo = null;

        if (jsonObject != null)
        {
            updateInfo = new UpdateServerInfo();
            if (jsonObject.has("info"))
            {
                updateInfo.info = jsonObject.optString("info");
            }

            if (jsonObject.has("updateHints"))
            {
                updateInfo.updateHints = jsonObject.optString("updateHints");
            }

            if (jsonObject.has("version"))
            {
                updateInfo.version = jsonObject.optString("version");
            }

            if (jsonObject.has("appUrl"))
            {
                updateInfo.appUrl = jsonObject.optString("appUrl");
            }

            if (jsonObject.has("pkgMd5"))
            {
                updateInfo.pkgMD5 = jsonObject.optString("pkgMd5");
                if (updateInfo.pkgMD5 != null)
                {
                    // The checksum is stored in lower case, so a server value "ABC" is kept as
                    // "abc".
                    updateInfo.pkgMD5 = updateInfo.pkgMD5.toLowerCase();
                }
            }

            if (jsonObject.has("pkgType"))
            {
                updateInfo.pkgType = jsonObject.optString("pkgType");
            }

            if (jsonObject.has("id"))
            {
                updateInfo.id = jsonObject.optString("id");
            }

            // Missing keys give updated false and pkgFileSize 0; method defaults to 1 and the two
            // trigger fields and networkRequire default to 0.
            updateInfo.updated = jsonObject.optBoolean("updated");

            updateInfo.pkgFileSize = jsonObject.optLong("pkgFileSize");

            updateInfo.method = jsonObject.optInt("method", 1);

            updateInfo.strategyTrigger = jsonObject.optInt("strategyTrigger", 0);

            updateInfo.completeTrigger = jsonObject.optInt("completeTrigger", 0);

            updateInfo.networkRequire = jsonObject.optInt("networkRequire", 0);

        }
        return updateInfo;
    }

}
