/*
 * Holds the service type records of a reply, each an id with a display name; only the name has a
 * setter, so it alone can be changed once the list is built.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Service types (resthome/serviceType/getAll).
 */
public class ServiceProjectTypeModel {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
