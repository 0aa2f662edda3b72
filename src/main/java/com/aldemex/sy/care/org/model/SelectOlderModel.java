/*
 * Holds one page of residents plus a page count. Each record carries identity, bed, price,
 * birthday, id card, status and care level fields plus a select flag. Each record is Parcelable,
 * so it can move between Android components. writeToParcel and the Parcel constructor handle all
 * thirteen fields in one shared order.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of residents to pick from (orgMember/list).
 */
public class SelectOlderModel {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        private int memberId;
        private String name;
        private int sex;
        private int age;
        private String bedName;
        /**
         * The day and month bed prices are doubles, written and read with writeDouble and
         * readDouble.
         */
        private double bedPriceDay;
        private double bedPriceMonth;
        private String birthday;
        private String idCard;
        private int idCardType;
        private int memberStatus;
        private String nurseLevelName;
        /**
         * select is the only field with a setter and starts out false. It is also written to the
         * Parcel, so a record keeps its selected state after a round trip.
         */
        private boolean select;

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

        public String getBedName() {
            return bedName;
        }

        public double getBedPriceDay() {
            return bedPriceDay;
        }

        public double getBedPriceMonth() {
            return bedPriceMonth;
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

        public int getMemberStatus() {
            return memberStatus;
        }

        public String getNurseLevelName() {
            return nurseLevelName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the constructor read for read. For example, a new field
            // inserted after age here but read after bedName there would shift bedName and both
            // prices.
            dest.writeInt(this.memberId);
            dest.writeString(this.name);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.bedName);
            dest.writeDouble(this.bedPriceDay);
            dest.writeDouble(this.bedPriceMonth);
            dest.writeString(this.birthday);
            dest.writeString(this.idCard);
            dest.writeInt(this.idCardType);
            dest.writeInt(this.memberStatus);
            dest.writeString(this.nurseLevelName);
            // The Parcel receives the boolean as one byte: 1 for true and 0 for false.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.memberId = in.readInt();
            this.name = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.bedName = in.readString();
            this.bedPriceDay = in.readDouble();
            this.bedPriceMonth = in.readDouble();
            this.birthday = in.readString();
            this.idCard = in.readString();
            this.idCardType = in.readInt();
            this.memberStatus = in.readInt();
            this.nurseLevelName = in.readString();
            // Any non-zero byte reads back as true, so a written 1 gives true and a written 0
            // gives false.
            this.select = in.readByte() != 0;
        }

        /**
         * CREATOR must be public, static and named exactly this, because Android finds it by that
         * name; newArray gives an array of nulls.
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
