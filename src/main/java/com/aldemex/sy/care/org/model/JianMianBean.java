/*
 * Holds the reducible cost items of a contract as records, each carrying a list of cost items.
 * Only the innermost cost item is Parcelable, so a single item can be written to a Parcel on its
 * own but the outer wrappers cannot.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reducible cost items of a contract (leaveReductionRules/getContractSubject).
 */
public class JianMianBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private List<CostItemBean> costItem;

        public List<CostItemBean> getCostItem() {
            return costItem;
        }

        public static class CostItemBean implements Parcelable {
            private int id;
            private String itemName;

            public int getId() {
                return id;
            }

            public String getItemName() {
                return itemName;
            }

            @Override
            public int describeContents() {
                // 0 means the content holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the id, then the name. The Parcel constructor must read in this same
                // order, or the values land in the wrong fields.
                dest.writeInt(this.id);
                dest.writeString(this.itemName);
            }

            public CostItemBean() {
            }

            protected CostItemBean(Parcel in) {
                this.id = in.readInt();
                this.itemName = in.readString();
            }

            /**
             * Android uses this to rebuild single items and arrays of items from a Parcel.
             */
            public static final Creator<CostItemBean> CREATOR = new Creator<CostItemBean>() {
                @Override
                public CostItemBean createFromParcel(Parcel source) {
                    return new CostItemBean(source);
                }

                @Override
                public CostItemBean[] newArray(int size) {
                    return new CostItemBean[size];
                }
            };
        }
    }
}
