/*
 * Holds the list of event origin entries returned by a dictionary query, each an id and a name;
 * unlike the paged beans, it has no page count.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Event origin dictionary items (dic/pageListItem).
 */
public class EventOriginBean {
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

        /**
         * id and name also have setters, so an entry can be built or altered locally.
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
    }
}
