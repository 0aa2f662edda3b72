/*
 * Holds one page of bookings and the booking rows. Only the row type is Parcelable, so a single
 * booking can be passed between screens but the page cannot. RecordsBean writes its fields into a
 * Parcel in declaration order, and its protected constructor reads them back the same way. The
 * nullable bedId is handled by writeValue and readValue. The page wrapper is read through getters
 * only.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of bookings (reservation/list).
 */
public class BookingBean {
    /**
     * pages is a stored count, not records.size().
     */
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One booking; passed to the detail and edit screens in a Bundle.
     */
    public static class RecordsBean implements Parcelable {
        /**
         * id and customerId are separate ints; neither is derived from the other.
         */
        private int id;
        private int customerId;
        private String name;
        private int sex;
        private int age;
        private String phone;
        private String bed;
        /**
         * bedId is a boxed Integer so that having no bed can be null. The other ids are primitives
         * that default to 0.
         */
        private Integer bedId;
        /**
         * The daily fee, monthly fee and deposit are held as separate values; none is computed
         * from another here.
         */
        private double bedFeeDay;
        private double bedFeeMonth;
        private double deposit;
        private String startDate;
        private String stayDate;
        /**
         * reserveStatus, reserveRelation, reserveSex and reserveIdCardType are int codes. This
         * class does not map them to text.
         */
        private int reserveStatus;
        private String reserveName;
        private String reservePhone;
        private int reserveRelation;
        private int reserveSex;
        private String reserveIdCard;
        private int reserveIdCardType;
        private String remark;
        private String refundDate;
        private String refundRemark;

        /**
         * Empty constructor. With no setters, the fields keep Java defaults (0, 0.0 and null)
         * unless they are read from a Parcel.
         */
        public RecordsBean() {
        }

        public int getId() {
            return id;
        }

        public int getCustomerId() {
            return customerId;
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

        public String getPhone() {
            return phone;
        }

        public String getBed() {
            return bed;
        }

        public Integer getBedId() {
            return bedId;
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

        public int getReserveStatus() {
            return reserveStatus;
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

        public String getRemark() {
            return remark;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.customerId);
            dest.writeString(this.name);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.phone);
            dest.writeString(this.bed);
            // writeValue is used for the Integer because writeInt cannot take null. It writes a
            // type tag before the value, so a null bedId survives the round trip.
            dest.writeValue(this.bedId);
            dest.writeDouble(this.bedFeeDay);
            dest.writeDouble(this.bedFeeMonth);
            dest.writeDouble(this.deposit);
            dest.writeString(this.startDate);
            dest.writeString(this.stayDate);
            dest.writeInt(this.reserveStatus);
            dest.writeString(this.reserveName);
            dest.writeString(this.reservePhone);
            dest.writeInt(this.reserveRelation);
            dest.writeInt(this.reserveSex);
            dest.writeString(this.reserveIdCard);
            dest.writeInt(this.reserveIdCardType);
            dest.writeString(this.remark);
            dest.writeString(this.refundDate);
            dest.writeString(this.refundRemark);
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.customerId = in.readInt();
            this.name = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.phone = in.readString();
            this.bed = in.readString();
            // readValue reads the tag written above and returns either null or an Integer. The
            // cast holds only while writeValue is given an Integer or null.
            this.bedId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.bedFeeDay = in.readDouble();
            this.bedFeeMonth = in.readDouble();
            this.deposit = in.readDouble();
            this.startDate = in.readString();
            this.stayDate = in.readString();
            this.reserveStatus = in.readInt();
            this.reserveName = in.readString();
            this.reservePhone = in.readString();
            this.reserveRelation = in.readInt();
            this.reserveSex = in.readInt();
            this.reserveIdCard = in.readString();
            this.reserveIdCardType = in.readInt();
            this.remark = in.readString();
            this.refundDate = in.readString();
            this.refundRemark = in.readString();
        }

        /**
         * Rebuilds a booking when a screen reads it back from its Bundle.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
