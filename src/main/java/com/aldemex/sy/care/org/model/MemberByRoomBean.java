/*
 * Holds the residents of one room, each with an id, a name, sex as a string and an age.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Residents of a room (apartment/memberAppointment/findByRoom).
 */
public class MemberByRoomBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int memberId;
        private String memberName;
        private String sex;
        private int age;
        /**
         * Not part of the resident data: a mutable flag that lets a list mark rows as chosen. It
         * defaults to false.
         */
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
