/*
 * Holds one page of notices: the page count and the rows. Each row has an id, a name, content, an
 * organisation name, a jump name and an int business type.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of the notices of one group.
 */
public class MessageDetailBean {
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
        private String noticeName;
        private String noticeContent;
        private String orgName;
        /**
         * jumpName and businessType are only stored here; any navigation they lead to happens in
         * the caller.
         */
        private String jumpName;
        private int businessType;

        public int getId() {
            return id;
        }

        public String getNoticeName() {
            return noticeName;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getJumpName() {
            return jumpName;
        }

        public int getBusinessType() {
            return businessType;
        }
    }
}
