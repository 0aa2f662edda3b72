/*
 * Holds a list of employees, each an int id and a name. Each record is Parcelable, so it can be
 * passed between Android components.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Employees who can assess (employee/getOrgEmployee).
 */
public class SelectAssessorModel {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, then name. The Parcel constructor reads them back in this same order;
            // swapping either side would read name's bytes as the int.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        /**
         * CREATOR is the field that Android finds by name to rebuild records.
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
