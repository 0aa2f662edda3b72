/*
 * Holds one page of referrers: the total page count and that page's records, each an id, a name
 * and a phone number.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of referrers (informants/list).
 */
public class DownLineModel {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One referrer. The screens add an id-0 "其他" entry of their own.
     */
    public static class RecordsBean {
        private int id;
        private String name;
        private String tel;

        public int getId() {
            return id;
        }

        /**
         * Only id and name have setters, so an entry built locally gets those two values and keeps
         * a null tel.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }
    }
}
