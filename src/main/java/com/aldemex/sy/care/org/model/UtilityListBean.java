/*
 * Describes one room of the water and electricity list: its id, name, status, a member id, a sign
 * id and the people living there. It has getters and setters for every field but memberId, which
 * can only be set. The room and each member are Parcelable, so a room with its residents can be
 * passed whole in an Intent or Bundle; the member list is written and rebuilt through MemberBean's
 * own parceling.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One room of the water and electricity list with the people living in it.
 */
public class UtilityListBean implements Parcelable {
    private int roomId;
    private String roomName;
    private int status;
    private int memberId;
    private int signId;
    private List<MemberBean> memberList;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSignId() {
        return signId;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public List<MemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberBean> memberList) {
        this.memberList = memberList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is roomId, roomName, status, memberId, signId, then the member list; the Parcel
     * constructor reads in the same order, so any change must be made in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roomId);
        dest.writeString(this.roomName);
        dest.writeInt(this.status);
        dest.writeInt(this.memberId);
        dest.writeInt(this.signId);
        // Writes the list size and then each MemberBean, or -1 when the list is null.
        dest.writeTypedList(this.memberList);
    }

    public UtilityListBean() {
    }

    protected UtilityListBean(Parcel in) {
        this.roomId = in.readInt();
        this.roomName = in.readString();
        this.status = in.readInt();
        this.memberId = in.readInt();
        this.signId = in.readInt();
        // Gives back null for a list written as null and an ArrayList otherwise, built with
        // MemberBean.CREATOR.
        this.memberList = in.createTypedArrayList(MemberBean.CREATOR);
    }

    /**
     * Android needs this public static CREATOR to unparcel a room, including one stored inside a
     * Bundle.
     */
    public static final Creator<UtilityListBean> CREATOR = new Creator<UtilityListBean>() {
        @Override
        public UtilityListBean createFromParcel(Parcel source) {
            return new UtilityListBean(source);
        }

        @Override
        public UtilityListBean[] newArray(int size) {
            return new UtilityListBean[size];
        }
    };

    /**
     * One resident: name, sex code and age. Both numbers are plain ints and read 0 until set.
     */
    public static class MemberBean implements Parcelable {
        private String name;
        private int sex;
        private int age;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, sex, then age; the MemberBean Parcel constructor reads them back in this
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
        }

        public MemberBean() {
        }

        protected MemberBean(Parcel in) {
            this.name = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
        }

        public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel source) {
                return new MemberBean(source);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };
    }
}
