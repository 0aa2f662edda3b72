/*
 * Holds a list of sales staff, each an int user id with a user name; the list stays null when
 * nothing fills it.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Sales staff of an organisation (advisory/saleList).
 */
public class SaleListModel {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int userId;
        private String userName;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
