/*
 * Mirrors a nested listing, floors holding units holding rooms, and lets the whole tree travel
 * through an Android Parcel. Each level writes its scalars and then its child list with writeList,
 * which for each Parcelable element records its class and calls that element's writeToParcel, so
 * one write at the top walks the whole tree. Reading reverses this: each protected constructor
 * reads values in the same order and gives readList the child's class loader so the nested CREATOR
 * can be found. All four levels are otherwise plain mutable beans with no checks on their values.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top of the tree; it holds only the floor list, so its parcel form is that list alone.
 */
public class ApartmentMeasureBean implements Parcelable {
    /**
     * Null until setRecords is called; the getter returns this same list object, so a caller that
     * modifies it changes this bean.
     */
    private List<FloorListBean> records;

    public List<FloorListBean> getRecords() {
        return records;
    }

    public void setRecords(List<FloorListBean> records) {
        this.records = records;
    }

    /**
     * Returns 0 because no level of this tree holds file descriptors, the special content this
     * bitmask flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each floor together with its class name; the reader must pass a class loader able
        // to load FloorListBean to rebuild them.
        dest.writeList(this.records);
    }

    /**
     * Leaves records null.
     */
    public ApartmentMeasureBean() {
    }

    protected ApartmentMeasureBean(Parcel in) {
        // Always starts from a fresh list, so after unparcelling records is non-null even if the
        // written list was null; readList only appends into it.
        this.records = new ArrayList<FloorListBean>();
        // FloorListBean's class loader lets Parcel resolve each element's CREATOR from the class
        // name stored at write time.
        in.readList(this.records, FloorListBean.class.getClassLoader());
    }

    /**
     * Parcel finds this field by name through reflection, so it must stay public, static, final
     * and named CREATOR; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ApartmentMeasureBean> CREATOR = new Parcelable.Creator<ApartmentMeasureBean>() {
        @Override
        public ApartmentMeasureBean createFromParcel(Parcel source) {
            return new ApartmentMeasureBean(source);
        }

        // Used when a typed array of these beans is read; it only allocates, leaving every slot
        // null.
        @Override
        public ApartmentMeasureBean[] newArray(int size) {
            return new ApartmentMeasureBean[size];
        }
    };

    /**
     * One floor with its id, name, a count and its units; floorCount is stored as given and is
     * never checked against the size of unitDtos.
     */
    public static class FloorListBean implements Parcelable {
        /**
         * floorCount : 0
         * floorId : 0
         * floorName : string
         * unitDtos : [{"unitCount":0,"unitId":0,"unitName":"string","roomDtos":[{"bloodFat":0,"bloodOxygen":0,"bloodPressure":0,"bloodPressureDynamic":0,"bloodSugar":0,"bmd":0,"bodyComposition":0,"bodyTemp":0,"ecgDynamic":0,"hearing":0,"heightWeight":0,"laterBloodSugar":0,"member":"string","memberId":0,"room":"string","waistline":0}]}]
         */

        private int floorCount;
        private int floorId;
        private String floorName;
        private List<UnitListBean> unitDtos;

        public int getFloorCount() {
            return floorCount;
        }

        public void setFloorCount(int floorCount) {
            this.floorCount = floorCount;
        }

        public int getFloorId() {
            return floorId;
        }

        public void setFloorId(int floorId) {
            this.floorId = floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public List<UnitListBean> getUnitDtos() {
            return unitDtos;
        }

        public void setUnitDtos(List<UnitListBean> unitDtos) {
            this.unitDtos = unitDtos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel carries no field names, so this order of int, int, String, list must match
            // the read order in the constructor exactly; swapping floorCount and floorId here
            // alone would silently exchange their values on the reading side.
            dest.writeInt(this.floorCount);
            dest.writeInt(this.floorId);
            dest.writeString(this.floorName);
            dest.writeList(this.unitDtos);
        }

        /**
         * Leaves unitDtos null until set.
         */
        public FloorListBean() {
        }

        /**
         * Reads floorCount, floorId, floorName and then unitDtos, mirroring writeToParcel step by
         * step.
         */
        protected FloorListBean(Parcel in) {
            this.floorCount = in.readInt();
            this.floorId = in.readInt();
            this.floorName = in.readString();
            // As at the top level, the unit list is a new non-null list after reading.
            this.unitDtos = new ArrayList<UnitListBean>();
            in.readList(this.unitDtos, UnitListBean.class.getClassLoader());
        }

        /**
         * Same CREATOR contract as the outer class, used for floors nested in the records list.
         */
        public static final Parcelable.Creator<FloorListBean> CREATOR = new Parcelable.Creator<FloorListBean>() {
            @Override
            public FloorListBean createFromParcel(Parcel source) {
                return new FloorListBean(source);
            }

            @Override
            public FloorListBean[] newArray(int size) {
                return new FloorListBean[size];
            }
        };

        /**
         * One unit of a floor, with its id, name, a count and its rooms; it is parcelled in the
         * same shape as FloorListBean, one level lower.
         */
        public static class UnitListBean implements Parcelable {
            /**
             * unitCount : 0
             * unitId : 0
             * unitName : string
             * roomDtos : [{"bloodFat":0,"bloodOxygen":0,"bloodPressure":0,"bloodPressureDynamic":0,"bloodSugar":0,"bmd":0,"bodyComposition":0,"bodyTemp":0,"ecgDynamic":0,"hearing":0,"heightWeight":0,"laterBloodSugar":0,"member":"string","memberId":0,"room":"string","waistline":0}]
             */

            private int unitCount;
            private int unitId;
            private String unitName;
            private List<RoomListBean> roomDtos;

            public int getUnitCount() {
                return unitCount;
            }

            public void setUnitCount(int unitCount) {
                this.unitCount = unitCount;
            }

            public int getUnitId() {
                return unitId;
            }

            public void setUnitId(int unitId) {
                this.unitId = unitId;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public List<RoomListBean> getRoomDtos() {
                return roomDtos;
            }

            public void setRoomDtos(List<RoomListBean> roomDtos) {
                this.roomDtos = roomDtos;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is unitCount, unitId, unitName, roomDtos; the constructor below must read
                // them in exactly this order.
                dest.writeInt(this.unitCount);
                dest.writeInt(this.unitId);
                dest.writeString(this.unitName);
                dest.writeList(this.roomDtos);
            }

            /**
             * Leaves roomDtos null until set.
             */
            public UnitListBean() {
            }

            /**
             * Mirror of writeToParcel; roomDtos becomes a fresh list filled by readList, with
             * element classes resolved through RoomListBean's class loader.
             */
            protected UnitListBean(Parcel in) {
                this.unitCount = in.readInt();
                this.unitId = in.readInt();
                this.unitName = in.readString();
                this.roomDtos = new ArrayList<RoomListBean>();
                in.readList(this.roomDtos, RoomListBean.class.getClassLoader());
            }

            /**
             * Lets Parcel rebuild units nested inside a floor's list.
             */
            public static final Parcelable.Creator<UnitListBean> CREATOR = new Parcelable.Creator<UnitListBean>() {
                @Override
                public UnitListBean createFromParcel(Parcel source) {
                    return new UnitListBean(source);
                }

                @Override
                public UnitListBean[] newArray(int size) {
                    return new UnitListBean[size];
                }
            };

            /**
             * One room entry with a member name and id, a room label, and fourteen int fields in
             * all; the ints carry no unit or range check, so whatever the source supplies is
             * stored as is.
             */
            public static class RoomListBean implements Parcelable {
                /**
                 * bloodFat : 0
                 * bloodOxygen : 0
                 * bloodPressure : 0
                 * bloodPressureDynamic : 0
                 * bloodSugar : 0
                 * bmd : 0
                 * bodyComposition : 0
                 * bodyTemp : 0
                 * ecgDynamic : 0
                 * hearing : 0
                 * heightWeight : 0
                 * laterBloodSugar : 0
                 * member : string
                 * memberId : 0
                 * room : string
                 * waistline : 0
                 */

                private int bloodFat;
                private int bloodOxygen;
                private int bloodPressure;
                private int bloodPressureDynamic;
                private int bloodSugar;
                private int bmd;
                private int bodyComposition;
                private int bodyTemp;
                private int ecgDynamic;
                private int hearing;
                private int heightWeight;
                private int laterBloodSugar;
                private String member;
                private int memberId;
                private String room;
                private int waistline;

                public int getBloodFat() {
                    return bloodFat;
                }

                public void setBloodFat(int bloodFat) {
                    this.bloodFat = bloodFat;
                }

                public int getBloodOxygen() {
                    return bloodOxygen;
                }

                public void setBloodOxygen(int bloodOxygen) {
                    this.bloodOxygen = bloodOxygen;
                }

                public int getBloodPressure() {
                    return bloodPressure;
                }

                public void setBloodPressure(int bloodPressure) {
                    this.bloodPressure = bloodPressure;
                }

                public int getBloodPressureDynamic() {
                    return bloodPressureDynamic;
                }

                public void setBloodPressureDynamic(int bloodPressureDynamic) {
                    this.bloodPressureDynamic = bloodPressureDynamic;
                }

                public int getBloodSugar() {
                    return bloodSugar;
                }

                public void setBloodSugar(int bloodSugar) {
                    this.bloodSugar = bloodSugar;
                }

                public int getBmd() {
                    return bmd;
                }

                public void setBmd(int bmd) {
                    this.bmd = bmd;
                }

                public int getBodyComposition() {
                    return bodyComposition;
                }

                public void setBodyComposition(int bodyComposition) {
                    this.bodyComposition = bodyComposition;
                }

                public int getBodyTemp() {
                    return bodyTemp;
                }

                public void setBodyTemp(int bodyTemp) {
                    this.bodyTemp = bodyTemp;
                }

                public int getEcgDynamic() {
                    return ecgDynamic;
                }

                public void setEcgDynamic(int ecgDynamic) {
                    this.ecgDynamic = ecgDynamic;
                }

                public int getHearing() {
                    return hearing;
                }

                public void setHearing(int hearing) {
                    this.hearing = hearing;
                }

                public int getHeightWeight() {
                    return heightWeight;
                }

                public void setHeightWeight(int heightWeight) {
                    this.heightWeight = heightWeight;
                }

                public int getLaterBloodSugar() {
                    return laterBloodSugar;
                }

                public void setLaterBloodSugar(int laterBloodSugar) {
                    this.laterBloodSugar = laterBloodSugar;
                }

                public String getMember() {
                    return member;
                }

                public void setMember(String member) {
                    this.member = member;
                }

                public int getMemberId() {
                    return memberId;
                }

                public void setMemberId(int memberId) {
                    this.memberId = memberId;
                }

                public String getRoom() {
                    return room;
                }

                public void setRoom(String room) {
                    this.room = room;
                }

                public int getWaistline() {
                    return waistline;
                }

                public void setWaistline(int waistline) {
                    this.waistline = waistline;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes sixteen values in declaration order: twelve ints, then member as a
                    // String, memberId as an int, room as a String and waistline as an int. If an
                    // int and a String were swapped here but not in the constructor, every value
                    // after that point would be read from the wrong bytes.
                    dest.writeInt(this.bloodFat);
                    dest.writeInt(this.bloodOxygen);
                    dest.writeInt(this.bloodPressure);
                    dest.writeInt(this.bloodPressureDynamic);
                    dest.writeInt(this.bloodSugar);
                    dest.writeInt(this.bmd);
                    dest.writeInt(this.bodyComposition);
                    dest.writeInt(this.bodyTemp);
                    dest.writeInt(this.ecgDynamic);
                    dest.writeInt(this.hearing);
                    dest.writeInt(this.heightWeight);
                    dest.writeInt(this.laterBloodSugar);
                    // member and room may be null; writeString records the null and readString
                    // returns null for it.
                    dest.writeString(this.member);
                    dest.writeInt(this.memberId);
                    dest.writeString(this.room);
                    dest.writeInt(this.waistline);
                }

                /**
                 * Leaves every int at 0 and both Strings null.
                 */
                public RoomListBean() {
                }

                /**
                 * Reads in the write order, from bloodFat first to waistline last; adding a field
                 * means inserting its write and its read at the same position in both methods.
                 */
                protected RoomListBean(Parcel in) {
                    this.bloodFat = in.readInt();
                    this.bloodOxygen = in.readInt();
                    this.bloodPressure = in.readInt();
                    this.bloodPressureDynamic = in.readInt();
                    this.bloodSugar = in.readInt();
                    this.bmd = in.readInt();
                    this.bodyComposition = in.readInt();
                    this.bodyTemp = in.readInt();
                    this.ecgDynamic = in.readInt();
                    this.hearing = in.readInt();
                    this.heightWeight = in.readInt();
                    this.laterBloodSugar = in.readInt();
                    this.member = in.readString();
                    this.memberId = in.readInt();
                    this.room = in.readString();
                    this.waistline = in.readInt();
                }

                /**
                 * Lets Parcel rebuild each room from the list inside UnitListBean.
                 */
                public static final Parcelable.Creator<RoomListBean> CREATOR = new Parcelable.Creator<RoomListBean>() {
                    @Override
                    public RoomListBean createFromParcel(Parcel source) {
                        return new RoomListBean(source);
                    }

                    @Override
                    public RoomListBean[] newArray(int size) {
                        return new RoomListBean[size];
                    }
                };
            }
        }
    }
}
