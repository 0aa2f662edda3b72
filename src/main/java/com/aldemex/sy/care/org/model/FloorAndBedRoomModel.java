/*
 * Describes a building as a tree: a list of floors, each floor with its rooms, each room with its
 * beds. Floor, room and bed are all Parcelable. A floor writes its room list, which in turn writes
 * each room's bed list, so parceling one floor carries its whole subtree. Prices appear on rooms
 * and again on each bed.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Floors of a building with their rooms and beds.
 */
public class FloorAndBedRoomModel {
    private List<FloorListBean> floorList;

    public List<FloorListBean> getFloorList() {
        return floorList;
    }

    public static class FloorListBean implements Parcelable {
        private int id;
        private String name;
        /**
         * freeBeds is a stored value; nothing in this class counts it from roomList, so the two
         * are not kept in step here.
         */
        private int freeBeds;
        private List<RoomListBean> roomList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getFreeBeds() {
            return freeBeds;
        }

        public List<RoomListBean> getRoomList() {
            return roomList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the constructor below: id, name, freeBeds, then the room
            // list.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.freeBeds);
            // writeTypedList writes the list's size followed by each room through that room's own
            // writeToParcel. A null list is written as a marker that reads back as null.
            dest.writeTypedList(this.roomList);
        }

        public FloorListBean() {
        }

        protected FloorListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.freeBeds = in.readInt();
            // createTypedArrayList uses RoomListBean.CREATOR to rebuild each room, and each room
            // rebuilds its beds the same way, so the floor's whole room-and-bed subtree comes back
            // in one call.
            this.roomList = in.createTypedArrayList(RoomListBean.CREATOR);
        }

        public static final Creator<FloorListBean> CREATOR = new Creator<FloorListBean>() {
            @Override
            public FloorListBean createFromParcel(Parcel source) {
                return new FloorListBean(source);
            }

            @Override
            public FloorListBean[] newArray(int size) {
                return new FloorListBean[size];
            }
        };

        public static class RoomListBean implements Parcelable {
            private String name;
            /**
             * A room holds its own day and month prices beside the per-bed prices below; the two
             * levels are separate fields, and nothing here keeps them equal.
             */
            private double pricePerDay;
            private double pricePerMonth;
            private List<BedListBean> bedList;

            public String getName() {
                return name;
            }

            public double getPricePerDay() {
                return pricePerDay;
            }

            public double getPricePerMonth() {
                return pricePerMonth;
            }

            public List<BedListBean> getBedList() {
                return bedList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Room fields are written as name, day price, month price, then bed list, and the
                // constructor reads them back in the same order; doubles use writeDouble and keep
                // their full value.
                dest.writeString(this.name);
                dest.writeDouble(this.pricePerDay);
                dest.writeDouble(this.pricePerMonth);
                dest.writeTypedList(this.bedList);
            }

            public RoomListBean() {
            }

            protected RoomListBean(Parcel in) {
                this.name = in.readString();
                this.pricePerDay = in.readDouble();
                this.pricePerMonth = in.readDouble();
                // The bed list is rebuilt with BedListBean.CREATOR, one bed per written entry.
                this.bedList = in.createTypedArrayList(BedListBean.CREATOR);
            }

            public static final Creator<RoomListBean> CREATOR = new Creator<RoomListBean>() {
                @Override
                public RoomListBean createFromParcel(Parcel source) {
                    return new RoomListBean(source);
                }

                @Override
                public RoomListBean[] newArray(int size) {
                    return new RoomListBean[size];
                }
            };

            public static class BedListBean implements Parcelable {
                /**
                 * id and roomId are Integer, not int, so a bed can lack either value. The int
                 * fields, such as status, buildId, sex and age, default to 0.
                 */
                private Integer id;
                private String name;
                private String bedName;
                private int status;
                private Integer roomId;
                private int buildId;
                private String buildName;
                private String memberName;
                private int sex;
                private int age;
                private double pricePerDay;
                private double pricePerMonth;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getBedName() {
                    return bedName;
                }

                public int getStatus() {
                    return status;
                }

                public Integer getRoomId() {
                    return roomId;
                }

                public int getBuildId() {
                    return buildId;
                }

                public String getBuildName() {
                    return buildName;
                }

                public String getMemberName() {
                    return memberName;
                }

                public int getSex() {
                    return sex;
                }

                public int getAge() {
                    return age;
                }

                public double getPricePerDay() {
                    return pricePerDay;
                }

                public double getPricePerMonth() {
                    return pricePerMonth;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeValue is used for the two Integer fields because writeInt cannot take
                    // null. It tags the value with its type, so both null and a number survive.
                    dest.writeValue(this.id);
                    dest.writeString(this.name);
                    dest.writeString(this.bedName);
                    dest.writeInt(this.status);
                    dest.writeValue(this.roomId);
                    dest.writeInt(this.buildId);
                    dest.writeString(this.buildName);
                    dest.writeString(this.memberName);
                    dest.writeInt(this.sex);
                    dest.writeInt(this.age);
                    dest.writeDouble(this.pricePerDay);
                    dest.writeDouble(this.pricePerMonth);
                }

                public BedListBean() {
                }

                protected BedListBean(Parcel in) {
                    // readValue returns Object, hence the cast. With Integer's class loader it
                    // yields either an Integer or null, matching what writeValue stored.
                    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                    this.name = in.readString();
                    this.bedName = in.readString();
                    // The remaining fields are read in the exact order they were written: status,
                    // roomId, buildId, buildName, memberName, sex, age, then the two prices.
                    this.status = in.readInt();
                    this.roomId = (Integer) in.readValue(Integer.class.getClassLoader());
                    this.buildId = in.readInt();
                    this.buildName = in.readString();
                    this.memberName = in.readString();
                    this.sex = in.readInt();
                    this.age = in.readInt();
                    this.pricePerDay = in.readDouble();
                    this.pricePerMonth = in.readDouble();
                }

                /**
                 * RoomListBean's createTypedArrayList uses this CREATOR to rebuild each bed.
                 */
                public static final Creator<BedListBean> CREATOR = new Creator<BedListBean>() {
                    @Override
                    public BedListBean createFromParcel(Parcel source) {
                        return new BedListBean(source);
                    }

                    @Override
                    public BedListBean[] newArray(int size) {
                        return new BedListBean[size];
                    }
                };
            }
        }
    }
}
