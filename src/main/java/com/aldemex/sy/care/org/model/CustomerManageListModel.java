/*
 * Decodes one page of the customer list. pages gives the page count and records holds one summary
 * row per customer. A row is a lighter subset of the full record, with getters only and no Parcel
 * support.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of care-home customers (advisory/selectPage).
 */
public class CustomerManageListModel {
    private int pages;
    /**
     * Left null if the response does not fill it, so callers check before iterating.
     */
    private List<RecordsModel> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsModel> getRecords() {
        return records;
    }

    /**
     * One customer row; itemCount is the number of follow-ups.
     */
    public static class RecordsModel {
        private int id;
        private String name;
        private int sex;
        private int age;
        private String advisoryDate;
        private int advisoryStatus;
        private String channelName;
        private String intentionLevel;
        /**
         * Defaults to 0 if absent, which reads the same as a customer with no follow-ups.
         */
        private int itemCount;

        public int getId() {
            return id;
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

        public String getAdvisoryDate() {
            return advisoryDate;
        }

        public int getAdvisoryStatus() {
            return advisoryStatus;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getIntentionLevel() {
            return intentionLevel;
        }

        public int getItemCount() {
            return itemCount;
        }
    }
}
