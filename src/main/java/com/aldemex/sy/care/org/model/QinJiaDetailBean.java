/*
 * Holds one leave record: the resident, the dates, the reason, a family contact and home fields.
 * It is Parcelable, so a whole record can be passed between Android components. writeToParcel and
 * the Parcel constructor walk all twenty fields in the same order with matching types, so the two
 * must always be changed together.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of a leave (leaveManager/get/{id}).
 */
public class QinJiaDetailBean implements Parcelable {
    /**
     * No field has a setter, so values come either from outside the class or from the Parcel
     * constructor. Any absent value stays null for strings and 0 for numbers.
     */
    private int id;
    private int memberId;
    private String name;
    private int sex;
    private int age;
    private int status;
    private String leaveBegin;
    private String leaveEnd;
    /**
     * leaveLong is the only double field and uses writeDouble and readDouble. Swapping either call
     * for an int call would shift every later read.
     */
    private double leaveLong;
    private int reasonCode;
    private String reasonRemark;
    private int families;
    private int familyId;
    private String familyName;
    private String familyNameRemark;
    private String familyPhone;
    private int homes;
    private String homesName;
    private String remark;
    private String phone;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getStatus() {
        return status;
    }

    public String getLeaveBegin() {
        return leaveBegin;
    }

    public String getLeaveEnd() {
        return leaveEnd;
    }

    public double getLeaveLong() {
        return leaveLong;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public int getFamilies() {
        return families;
    }

    public int getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyNameRemark() {
        return familyNameRemark;
    }

    public String getFamilyPhone() {
        return familyPhone;
    }

    public int getHomes() {
        return homes;
    }

    public String getHomesName() {
        return homesName;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the whole format, because a Parcel stores no field names. For example,
        // writing name before memberId would make the reader take name's bytes as memberId's int.
        // Any new field must go in at the same position here and in the constructor.
        dest.writeInt(this.id);
        dest.writeInt(this.memberId);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeInt(this.status);
        dest.writeString(this.leaveBegin);
        dest.writeString(this.leaveEnd);
        dest.writeDouble(this.leaveLong);
        dest.writeInt(this.reasonCode);
        dest.writeString(this.reasonRemark);
        dest.writeInt(this.families);
        dest.writeInt(this.familyId);
        dest.writeString(this.familyName);
        dest.writeString(this.familyNameRemark);
        dest.writeString(this.familyPhone);
        dest.writeInt(this.homes);
        dest.writeString(this.homesName);
        dest.writeString(this.remark);
        dest.writeString(this.phone);
    }

    public QinJiaDetailBean() {
    }

    /**
     * Reads the values back in the same order as writeToParcel; a null string written there comes
     * back as null here.
     */
    protected QinJiaDetailBean(Parcel in) {
        this.id = in.readInt();
        this.memberId = in.readInt();
        this.name = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.status = in.readInt();
        this.leaveBegin = in.readString();
        this.leaveEnd = in.readString();
        this.leaveLong = in.readDouble();
        this.reasonCode = in.readInt();
        this.reasonRemark = in.readString();
        this.families = in.readInt();
        this.familyId = in.readInt();
        this.familyName = in.readString();
        this.familyNameRemark = in.readString();
        this.familyPhone = in.readString();
        this.homes = in.readInt();
        this.homesName = in.readString();
        this.remark = in.readString();
        this.phone = in.readString();
    }

    /**
     * CREATOR is the public static field that Android looks up by name to rebuild this class from
     * a Parcel. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<QinJiaDetailBean> CREATOR = new Creator<QinJiaDetailBean>() {
        @Override
        public QinJiaDetailBean createFromParcel(Parcel source) {
            return new QinJiaDetailBean(source);
        }

        @Override
        public QinJiaDetailBean[] newArray(int size) {
            return new QinJiaDetailBean[size];
        }
    };
}
