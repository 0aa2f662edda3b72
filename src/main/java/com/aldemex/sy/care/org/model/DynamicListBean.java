/*
 * Carries one page of daily-record posts: a page count and the posts. Each post has its text,
 * creation time, organisation and member names, plus either picture URLs or a video URL with its
 * cover picture. Every field is private and has only a getter, so nothing in this class changes a
 * value once the object exists.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of daily-record posts (wxs/dailyRecord/queryList).
 */
public class DynamicListBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One post; type 3 has pictures, other types a video. A *Tag of 1 shows that date part.
     */
    public static class RecordsBean {
        private int id;
        /**
         * type is a plain int, so a record with no type reads as 0, which the rule above treats as
         * a non-picture type.
         */
        private int type;
        private String content;
        private String createTime;
        private String orgName;
        private List<String> memberNameList;
        private List<String> picList;
        private String videoUrl;
        private String videoPicUrl;
        /**
         * Year, month and day are held as three separate strings, each paired with its own int
         * tag, so each part can be shown or hidden on its own.
         */
        private String year;
        private int yearTag;
        private String month;
        private int monthTag;
        private String day;
        private int dayTag;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrgName() {
            return orgName;
        }

        public List<String> getMemberNameList() {
            return memberNameList;
        }

        public List<String> getPicList() {
            return picList;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public String getYear() {
            return year;
        }

        public int getYearTag() {
            return yearTag;
        }

        public String getMonth() {
            return month;
        }

        public int getMonthTag() {
            return monthTag;
        }

        public String getDay() {
            return day;
        }

        public int getDayTag() {
            return dayTag;
        }
    }
}
