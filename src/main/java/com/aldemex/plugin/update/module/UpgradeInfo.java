/*
 * A small parcelable summary of an update check: whether an upgrade exists, its version name and
 * its hint text. getUpgradeInfo copies these from an UpdateServerInfo, and the public constructor
 * takes them directly.
 */
package com.aldemex.plugin.update.module;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeInfo implements Parcelable
{
    // 升级说明
    private String updateMessage;

    // 版本名称
    private String version;

    private boolean hasUpgrade;


    /**
     * Private, so outside this class instances come only from the factory, the public constructor
     * or a parcel.
     */
    private UpgradeInfo()
    {
    }

    public UpgradeInfo(boolean hasUpdated, String updateMessage, String version)
    {
        this.hasUpgrade = hasUpdated;
        this.version = version;
        this.updateMessage = updateMessage;
    }

    public static UpgradeInfo getUpgradeInfo(UpdateServerInfo info)
    {
        // info must be non-null. The message comes from updateHints, not from the info field, and
        // hasUpgrade mirrors the updated flag.
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.updateMessage = info.getUpdateHints();
        upgradeInfo.version = info.getVersion();
        upgradeInfo.hasUpgrade = info.isUpdated();
        return upgradeInfo;
    }

    public String getUpdateMessage()
    {
        return updateMessage;
    }


    public String getVersion()
    {
        return version;
    }

    public boolean hasUpgrade()
    {
        return hasUpgrade;
    }

    @Override
    public String toString()
    {
        // Produces three newline-separated lines, with hasUpgrade first and no trailing newline.
        StringBuilder builder = new StringBuilder();
        builder.append("hasUpgrade:").append(hasUpgrade).append('\n');
        builder.append("version:").append(version).append('\n');
        builder.append("updateMessage:").append(updateMessage);
        return builder.toString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order (updateMessage, version, hasUpgrade) must match the read order in the
        // Parcel constructor below.
        dest.writeString(this.updateMessage);
        dest.writeString(this.version);
        dest.writeByte(this.hasUpgrade ? (byte) 1 : (byte) 0);
    }

    protected UpgradeInfo(Parcel in)
    {
        this.updateMessage = in.readString();
        this.version = in.readString();
        this.hasUpgrade = in.readByte() != 0;
    }

    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>()
    {
        @Override
        public UpgradeInfo createFromParcel(Parcel source)
        {
            return new UpgradeInfo(source);
        }

        @Override
        public UpgradeInfo[] newArray(int size)
        {
            return new UpgradeInfo[size];
        }
    };
}
