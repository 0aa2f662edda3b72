/*
 * Holds one page of electricity readings. Each record keeps its dates, meter values, usage, price
 * and money as strings, along with a close status and a show flag.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of electricity meter readings of a room.
 */
public class QueryElectricityListBean {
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
         * Meter values, usage, price and money are strings, so any sum or comparison needs parsing
         * first. An absent value is null rather than 0.
         */
        private String upElectricityNumber;
        private String electricityNumber;
        private String newDosage;
        private String price;
        private String money;
        /**
         * show is the only field with a setter, so it is the only value the app can change on a
         * record; it starts out false.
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

        public String getUpElectricityNumber() {
            return upElectricityNumber;
        }

        public String getElectricityNumber() {
            return electricityNumber;
        }

        public String getNewDosage() {
            return newDosage;
        }

        public String getPrice() {
            return price;
        }

        public String getMoney() {
            return money;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
