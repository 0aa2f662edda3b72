/*
 * Holds the contacts of one resident as a list of entries, each an id, a name and a phone number,
 * all read only through getters.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Contacts of a resident (memberContact/select/{memberId}).
 */
public class MemberContactBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String name;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
