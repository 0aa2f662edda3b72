/*
 * Holds one page of service items plus a page count. Each record has an int id, an item name, a
 * unit name and a monthly charge. Each record is Parcelable, so it can be passed between Android
 * components.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of service items (costProject/itemPage).
 */
public class ServiceProjectListModel {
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
        private String itemName;
        private String unitName;
        /**
         * chargeMonth is a string here, not a double, so it must be parsed before any arithmetic
         * and is null when absent.
         */
        private String chargeMonth;

        public int getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getChargeMonth() {
            return chargeMonth;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, itemName, unitName and chargeMonth in that order, and the Parcel
            // constructor reads them back one for one.
            dest.writeInt(this.id);
            dest.writeString(this.itemName);
            dest.writeString(this.unitName);
            dest.writeString(this.chargeMonth);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.itemName = in.readString();
            this.unitName = in.readString();
            this.chargeMonth = in.readString();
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
