/*
 * Holds one page of residents: pages is the page count and records holds the rows. Each row
 * carries a member id, a name, sex as a string, an age and a room. Rows are Parcelable, so one
 * resident can be passed through a Parcel; the page wrapper is not Parcelable.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of residents with measurements (api/measuration/v1/findByOrgId).
 */
public class MeasureModel {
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
        private String memberName;
        private String sex;
        private int age;
        private String room;

        public int getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getRoom() {
            return room;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, name, sex, age, room. The Parcel constructor reads these five in the same
            // order, and because reads go by position, any mismatch would read the int age where a
            // string is expected.
            dest.writeInt(this.memberId);
            dest.writeString(this.memberName);
            dest.writeString(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.room);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.memberId = in.readInt();
            this.memberName = in.readString();
            this.sex = in.readString();
            this.age = in.readInt();
            this.room = in.readString();
        }

        /**
         * Needed to rebuild a row, or an array of rows, from a Parcel.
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
