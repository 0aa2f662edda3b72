/*
 * Decodes one page of change applications: pages is the page count and records the rows. Each row
 * holds both bed fields and service-level fields, so one row type serves either kind of
 * application. A row is flattened by writeToParcel and rebuilt by CREATOR through the Parcel
 * constructor. That constructor must read the eleven values in the same order they are written.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of open bed or service-level change applications (adjustmentHandle/list).
 */
public class ChangeApplyListBean {
    /**
     * Defaults to 0 if the response leaves it out.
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
     * One change application; type is the kind as text. Passed on in a Bundle.
     */
    public static class RecordsBean implements Parcelable {
        private String type;
        private String memberName;
        private String bedName;
        /**
         * Whether the whole room is taken rather than one bed; false unless set.
         */
        private boolean blockRoom;
        /**
         * Day and month prices are separate doubles; neither is derived from the other here.
         */
        private double bedAmountDay;
        private double bedAmountMonth;
        private String serviceGrade;
        private double packageAmountDay;
        private double packageAmountMonth;
        private String expectDate;
        private String reason;

        public RecordsBean() {
        }

        public String getType() {
            return type;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getBedName() {
            return bedName;
        }

        public boolean isBlockRoom() {
            return blockRoom;
        }

        public double getBedAmountDay() {
            return bedAmountDay;
        }

        public double getBedAmountMonth() {
            return bedAmountMonth;
        }

        public String getServiceGrade() {
            return serviceGrade;
        }

        public double getPackageAmountDay() {
            return packageAmountDay;
        }

        public double getPackageAmountMonth() {
            return packageAmountMonth;
        }

        public String getExpectDate() {
            return expectDate;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.memberName);
            dest.writeString(this.bedName);
            // The flag is stored as one byte, 1 for true and 0 for false, and the constructor
            // reads it back with != 0.
            dest.writeByte(this.blockRoom ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.bedAmountDay);
            dest.writeDouble(this.bedAmountMonth);
            dest.writeString(this.serviceGrade);
            dest.writeDouble(this.packageAmountDay);
            dest.writeDouble(this.packageAmountMonth);
            dest.writeString(this.expectDate);
            dest.writeString(this.reason);
        }

        /**
         * Reads in exactly the write order. Reading a double where a string was written, for
         * example, would misread that value and every later one.
         */
        protected RecordsBean(Parcel in) {
            this.type = in.readString();
            this.memberName = in.readString();
            this.bedName = in.readString();
            // Any nonzero byte counts as true, so the 1 written for true restores true and 0
            // restores false.
            this.blockRoom = in.readByte() != 0;
            this.bedAmountDay = in.readDouble();
            this.bedAmountMonth = in.readDouble();
            this.serviceGrade = in.readString();
            this.packageAmountDay = in.readDouble();
            this.packageAmountMonth = in.readDouble();
            this.expectDate = in.readString();
            this.reason = in.readString();
        }

        /**
         * Android looks up this public static final CREATOR to rebuild a row from a Parcel, as
         * when a row is read back out of a Bundle.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            // Returns an array of the given size with every slot null, for the framework to fill.
            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
