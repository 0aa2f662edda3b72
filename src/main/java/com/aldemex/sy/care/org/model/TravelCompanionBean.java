/*
 * Carries one page of go-out records: the page count and the records. Each record names the member
 * and bed, the go-out date, the times out and back, the reason, the cost situation, a remark and
 * its creator. Records are Parcelable and flat, holding only ints and strings, so one can be
 * handed between screens in an Intent or Bundle.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of go-out records (travelAccompany/queryList).
 */
public class TravelCompanionBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        private int id;
        private int roomId;
        /**
         * memberId is held as text, unlike the int ids beside it, and is parceled with writeString
         * to match.
         */
        private String memberId;
        private String memberName;
        private String bedName;
        private String gooutDate;
        private String gooutTime;
        private String gobackTime;
        private String gooutReasons;
        private String costSituation;
        private String remark;
        private String createBy;

        public int getId() {
            return id;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getBedName() {
            return bedName;
        }

        public String getGooutDate() {
            return gooutDate;
        }

        public String getGooutTime() {
            return gooutTime;
        }

        public String getGobackTime() {
            return gobackTime;
        }

        public String getGooutReasons() {
            return gooutReasons;
        }

        public String getCostSituation() {
            return costSituation;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateBy() {
            return createBy;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two ints and then ten strings; the Parcel constructor must read them in exactly
         * this order, since a Parcel keeps no field names and any mismatch shifts values onto the
         * wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.roomId);
            dest.writeString(this.memberId);
            dest.writeString(this.memberName);
            dest.writeString(this.bedName);
            dest.writeString(this.gooutDate);
            dest.writeString(this.gooutTime);
            dest.writeString(this.gobackTime);
            dest.writeString(this.gooutReasons);
            dest.writeString(this.costSituation);
            dest.writeString(this.remark);
            dest.writeString(this.createBy);
        }

        /**
         * No-argument constructor, stated because the Parcel constructor would otherwise remove
         * the default one.
         */
        public RecordsBean() {
        }

        /**
         * Reads id and roomId, then the strings from memberId to createBy, mirroring
         * writeToParcel.
         */
        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.roomId = in.readInt();
            this.memberId = in.readString();
            this.memberName = in.readString();
            this.bedName = in.readString();
            this.gooutDate = in.readString();
            this.gooutTime = in.readString();
            this.gobackTime = in.readString();
            this.gooutReasons = in.readString();
            this.costSituation = in.readString();
            this.remark = in.readString();
            this.createBy = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild a record from a Parcel.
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
