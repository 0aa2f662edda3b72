/*
 * Carries one resident's id, name, sex, age and room between screens as an Android Parcel. Setters
 * fill the fields one at a time. writeToParcel writes all five fields, and the protected
 * constructor reached through CREATOR reads them back in the same order.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Resident shown in the apartment measurement list and handed to its detail screens in a Bundle.
 * Sex is the text "男" or "女"; age already carries its unit.
 */
public class ApartmentMeasureNeedBean implements Parcelable {
    private int memberId;
    private String name;
    private String sex;
    private String age;
    private String room;

    /**
     * Empty constructor for building a bean through the setters. The Parcel constructor below is
     * the only other way in.
     */
    public ApartmentMeasureNeedBean() {
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.memberId);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.room);
    }

    protected ApartmentMeasureNeedBean(Parcel in) {
        this.memberId = in.readInt();
        this.name = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.room = in.readString();
    }

    /**
     * Android finds this field by name when it rebuilds beans from a Bundle, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<ApartmentMeasureNeedBean> CREATOR = new Creator<ApartmentMeasureNeedBean>() {
        @Override
        public ApartmentMeasureNeedBean createFromParcel(Parcel source) {
            return new ApartmentMeasureNeedBean(source);
        }

        @Override
        public ApartmentMeasureNeedBean[] newArray(int size) {
            return new ApartmentMeasureNeedBean[size];
        }
    };
}
