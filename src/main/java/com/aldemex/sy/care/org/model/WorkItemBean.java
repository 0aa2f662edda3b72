package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Work items of a shift report (housekeeperWorkItem/queryList).
 */
public class WorkItemBean {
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
    }
}
