/*
 * Holds one update version's local record. It combines server fields (versions, package type,
 * checksum, and update, install and network policies) with client-side download and install state.
 * The is... helpers compare the integer policy fields with MCCUpateConstant values; UpdateTools
 * uses isPatch to choose between unzipping and native installation. Records cross component
 * boundaries as a Parcelable, with the field order fixed by writeToParcel and the Parcel
 * constructor.
 */
package com.aldemex.plugin.update.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldemex.plugin.update.util.MCCUpateConstant;

public class UpdateLocalInfo implements Parcelable
{
    // server info
    private String newVersion;
    private String preVersion;
    private String updateContent;
    /**
     * Where the package is fetched from, as opposed to localPath, the on-device location of the
     * downloaded ZIP.
     */
    private String remotePath;
    // package type:0 标示全量包，1表示增量包，2代码补丁
    private int pkgType;
    // zip md5
    private String md5;
    // 是否已安装
    private boolean isInstall = false;
    // 升级类型 0强制更新 1提示更新 2延默更新
    private int updateType;
    // 安装类型 0下次启动安装 1立即安装
    private int installType;
    // 下载时的网络类型 0不限 1wifi 2流量
    private int downloadNetType;

    // 客户端属性
    // 文件下载本地路径(ZIP)
    private String localPath;
    // 文件安装路径(解压)
    private String widgetInstallPath;
    // 文件大小
    private long fileSize;
    // 文件已下载大小
    private long fileDownloadSize;
    // 下载状态
    private int downloadStatus;

    /**
     * All strings start null, numbers at 0 and isInstall false until the setters fill them.
     */
    public UpdateLocalInfo()
    {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
     * one side only would shift every later read.
     */
    protected UpdateLocalInfo(Parcel in)
    {
        remotePath = in.readString();
        localPath = in.readString();
        widgetInstallPath = in.readString();
        fileSize = in.readLong();
        fileDownloadSize = in.readLong();
        downloadStatus = in.readInt();
        updateContent = in.readString();
        newVersion = in.readString();
        preVersion = in.readString();
        isInstall = in.readByte() != 0;
        pkgType = in.readInt();
        md5 = in.readString();
        updateType = in.readInt();
        installType = in.readInt();
        downloadNetType = in.readInt();
    }

    /**
     * Rebuilds records and arrays for Parcelable through the protected Parcel constructor.
     */
    public static final Creator<UpdateLocalInfo> CREATOR = new Creator<UpdateLocalInfo>()
    {
        @Override
        public UpdateLocalInfo createFromParcel(Parcel source)
        {
            return new UpdateLocalInfo(source);
        }

        @Override
        public UpdateLocalInfo[] newArray(int size)
        {
            return new UpdateLocalInfo[size];
        }
    };

    public String getRemotePath()
    {
        return remotePath;
    }

    public void setRemotePath(String remotePath)
    {
        this.remotePath = remotePath;
    }

    public String getLocalPath()
    {
        return localPath;
    }

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public long getFileDownloadSize()
    {
        return fileDownloadSize;
    }

    public void setFileDownloadSize(long fileDownloadSize)
    {
        this.fileDownloadSize = fileDownloadSize;
    }

    public String getUpdateContent()
    {
        return updateContent;
    }

    public void setUpdateContent(String updateContent)
    {
        this.updateContent = updateContent;
    }

    public boolean isInstall()
    {
        // UpdateTools.install sets this true after a successful patch unzip; once true, install
        // goes straight to installComplete.
        return isInstall;
    }

    public void setIsInstall(boolean install)
    {
        isInstall = install;
    }

    /**
     * @return 0标示全量包，1表示增量包 2代码补丁
     */
    public int getPkgType()
    {
        return pkgType;
    }

    /**
     * @param type 0标示全量包，1表示增量包 2代码补丁
     */
    public void setPkgType(int type)
    {
        this.pkgType = type;
    }

    /**
     * 更新类型: 0强制更新 1提示更新 2延默更新
     *
     * @return updateType
     */
    public int getUpdateType()
    {
        return updateType;
    }

    /**
     * @param updateType  0强制更新 1提示更新 2延默更新
     */
    public void setUpdateType(int updateType)
    {
        this.updateType = updateType;
    }

    /**
     * @return 安装类型 0下次启动安装 1立即安装
     */
    public int getInstallType()
    {
        return installType;
    }

    /**
     * @param installType 0下次启动安装 1立即安装
     */
    public void setInstallType(int installType)
    {
        this.installType = installType;
    }

    /**
     * @return 下载时的网络类型 0不限 1wifi 2流量
     */
    public int getDownloadNetType()
    {
        return downloadNetType;
    }

    /**
     * @param downloadNetType 下载时的网络类型 0不限 1wifi 2流量
     */
    public void setDownloadNetType(int downloadNetType)
    {
        this.downloadNetType = downloadNetType;
    }

    public String getWidgetInstallPath()
    {
        return widgetInstallPath;
    }

    public void setWidgetInstallPath(String widgetInstallPath)
    {
        this.widgetInstallPath = widgetInstallPath;
    }

    public int getDownloadStatus()
    {
        // install compares this with FILE_STATUS_DOWNLOAD_OVER, and sets FILE_STATUS_DOWNLOAD_FAIL
        // when unpacking fails.
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus)
    {
        this.downloadStatus = downloadStatus;
    }

    public String getNewVersion()
    {
        return newVersion;
    }

    public void setNewVersion(String newVersion)
    {
        this.newVersion = newVersion;
    }

    public String getPreVersion()
    {
        return preVersion;
    }

    public void setPreVersion(String preVersion)
    {
        this.preVersion = preVersion;
    }

    public String getMd5()
    {
        return md5;
    }

    public void setMd5(String md5)
    {
        this.md5 = md5;
    }

    /**
     * @return 是否强制更新?
     */
    public boolean isForceUpdate()
    {
        // Each of the three update-type helpers tests updateType against one constant, so a value
        // that matches none of them makes all three return false.
        return getUpdateType() == MCCUpateConstant.UPDATE_TYPE_FORCE;
    }

    /**
     * @return 是否提示更新 ?
     */
    public boolean isNotifyUpdate()
    {
        return MCCUpateConstant.UPDATE_TYPE_NOTIFY == getUpdateType();
    }

    /**
     * @return 是否静默更新 ?
     */
    public boolean isSilenceUpdate()
    {
        return MCCUpateConstant.UPDATE_TYPE_SILENCE == getUpdateType();
    }

    public boolean isInstallNextStart()
    {
        // Like the update-type helpers, an installType matching neither constant makes both
        // install helpers false.
        return getInstallType() == MCCUpateConstant.INSTALL_TYPE_NEXT_START;
    }

    public boolean isInstallNow()
    {
        return MCCUpateConstant.INSTALL_TYPE_NOW == getInstallType();
    }

    public boolean isUpdateWifi()
    {
        // These three helpers each match downloadNetType against a single constant; an unknown
        // value matches none of them.
        return MCCUpateConstant.DOWNLOAD_NET_ONLY_WIFI == getDownloadNetType();
    }

    public boolean isUpdate4G()
    {
        return MCCUpateConstant.DOWNLOAD_NET_ONLY_4G == getDownloadNetType();
    }

    public boolean isUpdateUnlimited()
    {
        return getDownloadNetType() == MCCUpateConstant.DOWNLOAD_NET_ALL;
    }

    /**
     * @return 是代码补丁
     */
    public boolean isPatch()
    {
        // Only UPGRADE_PACKAGE_TYPE_WEEX counts as a patch; every other pkgType takes the native
        // install path in UpdateTools.install.
        return MCCUpateConstant.UPGRADE_PACKAGE_TYPE_WEEX == getPkgType();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * This order defines the parcel layout and must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(remotePath);
        dest.writeString(localPath);
        dest.writeString(widgetInstallPath);
        dest.writeLong(fileSize);
        dest.writeLong(fileDownloadSize);
        dest.writeInt(downloadStatus);
        dest.writeString(updateContent);
        dest.writeString(newVersion);
        dest.writeString(preVersion);
        // Booleans travel as a byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(isInstall ? (byte) 1 : (byte) 0);
        dest.writeInt(pkgType);
        dest.writeString(md5);
        dest.writeInt(updateType);
        dest.writeInt(installType);
        dest.writeInt(downloadNetType);
    }
}
