/*
 * Holds one page of employees, each record carrying id, name, sex, age and phone, plus a select
 * flag. Records are Parcelable, so a single employee can be written to an Android Parcel and
 * rebuilt on the other side by CREATOR.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of employees (employee/list).
 */
public class EmployeeBean {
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
        private String name;
        private int sex;
        private int age;
        private String tel;
        /**
         * select is the only field with a setter, so it is the one value the app changes itself.
         * It is parceled along with the rest, so a selection survives the trip.
         */
        private boolean select;

        public int getId() {
            return id;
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

        public String getTel() {
            return tel;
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
            // The write order here must match the read order in the Parcel constructor exactly,
            // because a parcel stores values by position, not by name.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.tel);
            // A boolean is stored as one byte, 1 for true and 0 for false, and read back as true
            // for any non-zero byte.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.tel = in.readString();
            this.select = in.readByte() != 0;
        }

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
