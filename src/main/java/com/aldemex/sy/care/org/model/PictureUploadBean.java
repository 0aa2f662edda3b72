package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Reply of a file upload: the addresses of the stored files.
 */
public class PictureUploadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> records;

        public List<String> getRecords() {
            return records;
        }
    }
}
