/*
 * Holds one page of leave records plus the page count. Each record summarises a resident's leave:
 * bed, dates, duration, reason code and status.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of leaves (leaveManager/list).
 */
public class QingJiaBean {
    /**
     * When nothing fills them, pages stays 0 and records stays null, so a caller must null-check
     * the list before iterating it.
     */
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private int memberId;
        private String name;
        private int sex;
        private int age;
        private String bed;
        private String leaveBegin;
        private String leaveEnd;
        /**
         * leaveLong is a double, so a duration need not be a whole number; the other numeric
         * fields are ints.
         */
        private double leaveLong;
        private int reasonCode;
        private int status;

        public int getId() {
            return id;
        }

        public int getMemberId() {
            return memberId;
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

        public String getBed() {
            return bed;
        }

        public String getLeaveBegin() {
            return leaveBegin;
        }

        public String getLeaveEnd() {
            return leaveEnd;
        }

        public double getLeaveLong() {
            return leaveLong;
        }

        public int getReasonCode() {
            return reasonCode;
        }

        public int getStatus() {
            return status;
        }
    }
}
