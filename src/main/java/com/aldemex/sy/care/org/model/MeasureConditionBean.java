/*
 * Holds a three-level tree of buildings, their units and their rooms, where every node is an id
 * and a name. All four classes are Parcelable and nest the same way when written: the root writes
 * its building list, each building writes its id, name and units, and each unit writes its id,
 * name and rooms. Reading walks the same path through each level's CREATOR, so the whole tree
 * travels in one Parcel.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Buildings of an apartment project with their units and rooms (flatsBuilding/getList).
 */
public class MeasureConditionBean implements Parcelable {
    /**
     * May be null if never filled. writeTypedList then records a null marker, and reading gives
     * null back rather than an empty list.
     */
    private List<BuildingBean> records;

    public List<BuildingBean> getRecords() {
        return records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each building is written through its own writeToParcel, which recurses into its units
        // and rooms.
        dest.writeTypedList(this.records);
    }

    public MeasureConditionBean() {
    }

    protected MeasureConditionBean(Parcel in) {
        // Rebuilds the list as an ArrayList through the building CREATOR; this must match the
        // typed list written above.
        this.records = in.createTypedArrayList(BuildingBean.CREATOR);
    }

    /**
     * Android needs this to recreate the root from a Parcel.
     */
    public static final Creator<MeasureConditionBean> CREATOR = new Creator<MeasureConditionBean>() {
        @Override
        public MeasureConditionBean createFromParcel(Parcel source) {
            return new MeasureConditionBean(source);
        }

        @Override
        public MeasureConditionBean[] newArray(int size) {
            return new MeasureConditionBean[size];
        }
    };

    public static class BuildingBean implements Parcelable {
        private int id;
        private String name;
        private List<BuildUnitBean> flatsBuildingItems;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<BuildUnitBean> getFlatsBuildingItems() {
            return flatsBuildingItems;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            // Written last, so the Parcel constructor reads it last. Swapping the order would
            // misread the int id and the name.
            dest.writeTypedList(this.flatsBuildingItems);
        }

        public BuildingBean() {
        }

        protected BuildingBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            // Units come back through BuildUnitBean.CREATOR, so each unit reads its own id, name
            // and rooms in its own order.
            this.flatsBuildingItems = in.createTypedArrayList(BuildUnitBean.CREATOR);
        }

        public static final Creator<BuildingBean> CREATOR = new Creator<BuildingBean>() {
            @Override
            public BuildingBean createFromParcel(Parcel source) {
                return new BuildingBean(source);
            }

            @Override
            public BuildingBean[] newArray(int size) {
                return new BuildingBean[size];
            }
        };

        public static class BuildUnitBean implements Parcelable {
            private int id;
            private String name;
            private List<FlatsRoomBean> flatsRoomList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<FlatsRoomBean> getFlatsRoomList() {
                return flatsRoomList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                // Example: a unit with id 3, name "A" and two rooms writes 3, then "A", then the
                // typed list of both rooms, each written as its id and name.
                dest.writeTypedList(this.flatsRoomList);
            }

            public BuildUnitBean() {
            }

            protected BuildUnitBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                // Returns an ArrayList, so callers can add or remove rooms after unparcelling.
                this.flatsRoomList = in.createTypedArrayList(FlatsRoomBean.CREATOR);
            }

            public static final Creator<BuildUnitBean> CREATOR = new Creator<BuildUnitBean>() {
                @Override
                public BuildUnitBean createFromParcel(Parcel source) {
                    return new BuildUnitBean(source);
                }

                @Override
                public BuildUnitBean[] newArray(int size) {
                    return new BuildUnitBean[size];
                }
            };

            /**
             * Room leaf; the only node in this tree whose name can be changed, through setName.
             */
            public static class FlatsRoomBean implements Parcelable {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Changes only this object. A copy already written to a Parcel keeps the old name.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    // Id, then name, the same order the constructor below reads.
                    dest.writeString(this.name);
                }

                public FlatsRoomBean() {
                }

                protected FlatsRoomBean(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                }

                public static final Creator<FlatsRoomBean> CREATOR = new Creator<FlatsRoomBean>() {
                    @Override
                    public FlatsRoomBean createFromParcel(Parcel source) {
                        return new FlatsRoomBean(source);
                    }

                    @Override
                    public FlatsRoomBean[] newArray(int size) {
                        return new FlatsRoomBean[size];
                    }
                };
            }
        }
    }
}
