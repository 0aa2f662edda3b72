/*
 * Holds one page of follow-up entries for a leave: a page count and records, each with an id, who
 * created it, a remark and a tracking time.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of follow-up records of a leave (leaveItem/selectPage).
 */
public class FollowQJReacordBean {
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
        private String createBy;
        private String remark;
        /**
         * trackTime is a plain string, so its format is whatever was received, and it is not
         * parsed here.
         */
        private String trackTime;

        public int getId() {
            return id;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getRemark() {
            return remark;
        }

        public String getTrackTime() {
            return trackTime;
        }
    }
}
