/*
 * Carries one page of shift reports: the page count and the records on it. Each record gives its
 * floor, unit, bed, date, remark and creator, plus a list of room and work item pairs. Records and
 * items are Parcelable, so one report can travel in an Intent or Bundle, with each record writing
 * and rebuilding its items through the items' own parceling.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of shift reports (housekeeperWorkShift/queryList).
 */
public class ShiftReportBean {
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
        private int floorId;
        private int unitId;
        private String bedName;
        private String workshiftDate;
        private String remark;
        private String createBy;
        private List<ItemsBean> items;

        public int getId() {
            return id;
        }

        public int getFloorId() {
            return floorId;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getBedName() {
            return bedName;
        }

        public String getWorkshiftDate() {
            return workshiftDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateBy() {
            return createBy;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor below reads back in the
         * same order; adding, removing or reordering a field here without doing the same there
         * shifts every later value onto the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.floorId);
            dest.writeInt(this.unitId);
            dest.writeString(this.bedName);
            dest.writeString(this.workshiftDate);
            dest.writeString(this.remark);
            dest.writeString(this.createBy);
            // writeTypedList stores the size and then each item through ItemsBean.writeToParcel,
            // or -1 for a null list.
            dest.writeTypedList(this.items);
        }

        /**
         * Declaring the Parcel constructor removes Java's default one, so this no-argument
         * constructor is stated to keep building a record without a Parcel possible.
         */
        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.floorId = in.readInt();
            this.unitId = in.readInt();
            this.bedName = in.readString();
            this.workshiftDate = in.readString();
            this.remark = in.readString();
            this.createBy = in.readString();
            // Rebuilds the items with ItemsBean.CREATOR; a list written as null comes back null,
            // and an empty list as an empty ArrayList.
            this.items = in.createTypedArrayList(ItemsBean.CREATOR);
        }

        /**
         * Android finds this public static field by the name CREATOR when it unparcels a record,
         * so its name and modifiers must stay as they are.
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

        public static class ItemsBean implements Parcelable {
            private int roomId;
            private int workitemId;

            public int getRoomId() {
                return roomId;
            }

            public int getWorkitemId() {
                return workitemId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // roomId goes before workitemId, the order the ItemsBean Parcel constructor reads
                // them.
                dest.writeInt(this.roomId);
                dest.writeInt(this.workitemId);
            }

            public ItemsBean() {
            }

            protected ItemsBean(Parcel in) {
                this.roomId = in.readInt();
                this.workitemId = in.readInt();
            }

            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };
        }
    }
}
