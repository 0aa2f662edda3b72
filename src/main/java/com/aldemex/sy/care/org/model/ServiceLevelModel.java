/*
 * Holds a list of service levels, each with an int id, a name, and double day and month charges.
 * When nothing fills them, the list stays null and the charges stay 0.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Service levels with their prices.
 */
public class ServiceLevelModel {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String name;
        private double chargeDay;
        private double chargeMonth;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getChargeDay() {
            return chargeDay;
        }

        public double getChargeMonth() {
            return chargeMonth;
        }
    }
}
