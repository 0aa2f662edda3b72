/*
 * Holds a list of records that each carry only a double price; if the list is never filled it
 * stays null.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Unit prices of water or electricity.
 */
public class QueryPriceBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private double price;

        public double getPrice() {
            return price;
        }
    }
}
