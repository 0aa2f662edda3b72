/*
 * Collects a new booking field by field through setters, and the partly filled model round-trips
 * through a Parcel between steps. writeToParcel writes all 29 fields in declaration order, and the
 * protected constructor reads them back in that order. bedId alone goes through writeValue, so its
 * null survives. Many fields have setters but no getters, so they cannot be read back through this
 * class.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * New booking filled in over three steps and sent as JSON. It travels between the steps in a Bundle
 * under "model". bedId is null when no bed is chosen.
 */
public class BookingModel implements Parcelable {
    /**
     * advisoryId and orgId have setters only. They stay 0 until set and are carried through each
     * Parcel round trip.
     */
    private int advisoryId;
    private int orgId;
    private String name;
    private String phone;
    private int sex;
    private int idCardType;
    private String idCard;
    private String birthday;
    /**
     * careType is an int code with no mapping here.
     */
    private int careType;
    /**
     * The home address is kept in three parts (province, city, area), apart from the two koseki
     * fields, which have no area part.
     */
    private String province;
    private String city;
    private String area;
    private String kosekiProvince;
    private String kosekiCity;
    private int reserveRelation;
    private String reserveName;
    private String reservePhone;
    private int reserveSex;
    private String reserveIdCard;
    private int reserveIdCardType;
    /**
     * blockRoom is an int with a setter only; its value passes through unchanged.
     */
    private int blockRoom;
    /**
     * bedId is a boxed Integer. Every other id here is a primitive int that defaults to 0 and
     * cannot hold null.
     */
    private Integer bedId;
    private String bed;
    /**
     * bedFeeMonth is declared before bedFeeDay here, the reverse of BookingBean.RecordsBean. The
     * two classes therefore write different Parcel layouts and cannot read each other's data.
     */
    private double bedFeeMonth;
    private double bedFeeDay;
    private double deposit;
    private String startDate;
    private String stayDate;
    private String remark;

    public BookingModel() {
    }

    /**
     * Setters store the value as given, with no checks; empty or null strings are kept as they
     * are.
     */
    public void setAdvisoryId(int advisoryId) {
        this.advisoryId = advisoryId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /**
     * Only name, phone, sex, idCardType and idCard have getters, so these are the only fields a
     * later step can read back.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCareType(int careType) {
        this.careType = careType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setKosekiProvince(String kosekiProvince) {
        this.kosekiProvince = kosekiProvince;
    }

    public void setKosekiCity(String kosekiCity) {
        this.kosekiCity = kosekiCity;
    }

    public void setReserveRelation(int reserveRelation) {
        this.reserveRelation = reserveRelation;
    }

    public void setReserveName(String reserveName) {
        this.reserveName = reserveName;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }

    public void setReserveSex(int reserveSex) {
        this.reserveSex = reserveSex;
    }

    public void setReserveIdCard(String reserveIdCard) {
        this.reserveIdCard = reserveIdCard;
    }

    public void setReserveIdCardType(int reserveIdCardType) {
        this.reserveIdCardType = reserveIdCardType;
    }

    public void setBlockRoom(int blockRoom) {
        this.blockRoom = blockRoom;
    }

    public void setBedId(Integer bedId) {
        this.bedId = bedId;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setBedFeeMonth(double bedFeeMonth) {
        this.bedFeeMonth = bedFeeMonth;
    }

    public void setBedFeeDay(double bedFeeDay) {
        this.bedFeeDay = bedFeeDay;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStayDate(String stayDate) {
        this.stayDate = stayDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.advisoryId);
        dest.writeInt(this.orgId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeInt(this.idCardType);
        dest.writeString(this.idCard);
        dest.writeString(this.birthday);
        dest.writeInt(this.careType);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.kosekiProvince);
        dest.writeString(this.kosekiCity);
        dest.writeInt(this.reserveRelation);
        dest.writeString(this.reserveName);
        dest.writeString(this.reservePhone);
        dest.writeInt(this.reserveSex);
        dest.writeString(this.reserveIdCard);
        dest.writeInt(this.reserveIdCardType);
        dest.writeInt(this.blockRoom);
        // writeValue writes a type tag and then the Integer, or only a tag for null, so an unset
        // bed stays null after the round trip.
        dest.writeValue(this.bedId);
        dest.writeString(this.bed);
        dest.writeDouble(this.bedFeeMonth);
        dest.writeDouble(this.bedFeeDay);
        dest.writeDouble(this.deposit);
        dest.writeString(this.startDate);
        dest.writeString(this.stayDate);
        dest.writeString(this.remark);
    }

    /**
     * Mirrors writeToParcel. CREATOR calls it each time a step reads the model from its Bundle.
     */
    protected BookingModel(Parcel in) {
        this.advisoryId = in.readInt();
        this.orgId = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.idCardType = in.readInt();
        this.idCard = in.readString();
        this.birthday = in.readString();
        this.careType = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.kosekiProvince = in.readString();
        this.kosekiCity = in.readString();
        this.reserveRelation = in.readInt();
        this.reserveName = in.readString();
        this.reservePhone = in.readString();
        this.reserveSex = in.readInt();
        this.reserveIdCard = in.readString();
        this.reserveIdCardType = in.readInt();
        this.blockRoom = in.readInt();
        // readValue returns null when null was written above. The cast holds only while bedId is
        // written as an Integer or null.
        this.bedId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bed = in.readString();
        this.bedFeeMonth = in.readDouble();
        this.bedFeeDay = in.readDouble();
        this.deposit = in.readDouble();
        this.startDate = in.readString();
        this.stayDate = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android finds this by name when a step takes "model" out of its Bundle.
     */
    public static final Creator<BookingModel> CREATOR = new Creator<BookingModel>() {
        @Override
        public BookingModel createFromParcel(Parcel source) {
            return new BookingModel(source);
        }

        @Override
        public BookingModel[] newArray(int size) {
            return new BookingModel[size];
        }
    };
}
