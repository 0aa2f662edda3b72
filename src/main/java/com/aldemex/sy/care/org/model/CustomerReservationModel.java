/*
 * Holds one booking as received and makes it Parcelable for hand-off between screens.
 * writeToParcel writes the fourteen fields in declaration order. The Parcel constructor, reached
 * through CREATOR, reads them back in that order, so the two must change together. Every field is
 * a primitive or a string, so no value needs writeValue.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Booking of a customer (reservation/getReservation/{id}, reservation/getReservationByAdvisoryId).
 * blockRoom 1 means the whole room is booked. Passed to the edit screen in a Bundle.
 */
public class CustomerReservationModel implements Parcelable {
    private String bed;
    /**
     * An int rather than a boolean, so it goes through writeInt and readInt instead of a flag
     * byte.
     */
    private int blockRoom;
    private double bedFeeDay;
    private double bedFeeMonth;
    /**
     * A double here, unlike the string deposit of the customer detail record, so comparing the two
     * needs a parse.
     */
    private double deposit;
    /**
     * startDate and stayDate are plain strings; no date format is parsed or checked.
     */
    private String startDate;
    private String stayDate;
    private String remark;
    /**
     * The reserve fields are stored apart from the customer record and are not synced with it
     * here.
     */
    private String reserveName;
    private String reservePhone;
    private int reserveRelation;
    private int reserveSex;
    private String reserveIdCard;
    private int reserveIdCardType;

    public CustomerReservationModel() {
    }

    public String getBed() {
        return bed;
    }

    public int getBlockRoom() {
        return blockRoom;
    }

    public double getBedFeeDay() {
        return bedFeeDay;
    }

    public double getBedFeeMonth() {
        return bedFeeMonth;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStayDate() {
        return stayDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getReserveName() {
        return reserveName;
    }

    public String getReservePhone() {
        return reservePhone;
    }

    public int getReserveRelation() {
        return reserveRelation;
    }

    public int getReserveSex() {
        return reserveSex;
    }

    public String getReserveIdCard() {
        return reserveIdCard;
    }

    public int getReserveIdCardType() {
        return reserveIdCardType;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bed);
        dest.writeInt(this.blockRoom);
        dest.writeDouble(this.bedFeeDay);
        dest.writeDouble(this.bedFeeMonth);
        dest.writeDouble(this.deposit);
        dest.writeString(this.startDate);
        dest.writeString(this.stayDate);
        dest.writeString(this.remark);
        dest.writeString(this.reserveName);
        dest.writeString(this.reservePhone);
        dest.writeInt(this.reserveRelation);
        dest.writeInt(this.reserveSex);
        dest.writeString(this.reserveIdCard);
        dest.writeInt(this.reserveIdCardType);
    }

    /**
     * Reads the same fourteen values in write order. Reading a double where an int was written
     * would misread that field and everything after it.
     */
    protected CustomerReservationModel(Parcel in) {
        this.bed = in.readString();
        this.blockRoom = in.readInt();
        this.bedFeeDay = in.readDouble();
        this.bedFeeMonth = in.readDouble();
        this.deposit = in.readDouble();
        this.startDate = in.readString();
        this.stayDate = in.readString();
        this.remark = in.readString();
        this.reserveName = in.readString();
        this.reservePhone = in.readString();
        this.reserveRelation = in.readInt();
        this.reserveSex = in.readInt();
        this.reserveIdCard = in.readString();
        this.reserveIdCardType = in.readInt();
    }

    /**
     * Android calls this to rebuild a booking taken from a Bundle; the field must remain public
     * static final and named CREATOR.
     */
    public static final Creator<CustomerReservationModel> CREATOR = new Creator<CustomerReservationModel>() {
        @Override
        public CustomerReservationModel createFromParcel(Parcel source) {
            return new CustomerReservationModel(source);
        }

        @Override
        public CustomerReservationModel[] newArray(int size) {
            return new CustomerReservationModel[size];
        }
    };
}
