/*
 * Decodes one page of source channels: pages holds the page count and records the rows, each a
 * plain id and name with getters only and no Parcel support.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of customer source channels (channel/list).
 */
public class ChannelListModel {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One channel.
     */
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
