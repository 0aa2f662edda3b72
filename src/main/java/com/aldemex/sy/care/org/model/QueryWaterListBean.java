/*
 * Holds one page of water readings. Each record has a set of plain water fields and a matching set
 * of hot water fields, each set with its own number fields, price and money. It also has a total
 * in sumMoney, dates, a close status and a show flag.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of water meter readings of a room.
 */
public class QueryWaterListBean {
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
        private String transcribeDate;
        private String upTranscribeDate;
        private int closeStatus;
        private String remark;
        /**
         * All money, price and meter fields are strings, so no total is computed here. Comparing
         * or adding them needs parsing, and a missing value stays null.
         */
        private String sumMoney;
        private String upWaterNumber;
        private String waterNumber;
        private String waterPrice;
        private String waterMoney;
        /**
         * The hot water fields mirror the water fields above name for name, with a hotWater
         * prefix, giving a parallel set for hot water.
         */
        private String upHotWaterNumber;
        private String hotWaterNumber;
        private String hotWaterPrice;
        private String hotWaterMoney;
        /**
         * show has the only setter in the record and starts out false.
         */
        private boolean show;

        public int getId() {
            return id;
        }

        public String getTranscribeDate() {
            return transcribeDate;
        }

        public String getUpTranscribeDate() {
            return upTranscribeDate;
        }

        public int getCloseStatus() {
            return closeStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getUpWaterNumber() {
            return upWaterNumber;
        }

        public String getWaterNumber() {
            return waterNumber;
        }

        public String getWaterPrice() {
            return waterPrice;
        }

        public String getWaterMoney() {
            return waterMoney;
        }

        public String getUpHotWaterNumber() {
            return upHotWaterNumber;
        }

        public String getHotWaterNumber() {
            return hotWaterNumber;
        }

        public String getHotWaterPrice() {
            return hotWaterPrice;
        }

        public String getHotWaterMoney() {
            return hotWaterMoney;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
