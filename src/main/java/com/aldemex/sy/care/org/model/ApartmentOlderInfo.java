/*
 * Holds a resident's name, coded sex, birthday, identity document and advisory status, and moves
 * them between screens through a Parcel. The values are read through getters only. writeToParcel
 * and the protected constructor write and read the six fields in one fixed order.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Basic data of an apartment resident for an assessment (evaluation/getMemberInfo).
 */
public class ApartmentOlderInfo implements Parcelable {
    private String name;
    /**
     * Sex is an int code here rather than the text that ApartmentMeasureNeedBean uses, so callers
     * must map it themselves before display.
     */
    private int sex;
    private String birthday;
    private String idCard;
    private int idCardType;
    private int advisoryStatus;

    public ApartmentOlderInfo() {
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public int getAdvisoryStatus() {
        return advisoryStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.idCard);
        dest.writeInt(this.idCardType);
        dest.writeInt(this.advisoryStatus);
    }

    protected ApartmentOlderInfo(Parcel in) {
        this.name = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.idCard = in.readString();
        this.idCardType = in.readInt();
        this.advisoryStatus = in.readInt();
    }

    public static final Creator<ApartmentOlderInfo> CREATOR = new Creator<ApartmentOlderInfo>() {
        @Override
        public ApartmentOlderInfo createFromParcel(Parcel source) {
            return new ApartmentOlderInfo(source);
        }

        @Override
        public ApartmentOlderInfo[] newArray(int size) {
            return new ApartmentOlderInfo[size];
        }
    };
}
