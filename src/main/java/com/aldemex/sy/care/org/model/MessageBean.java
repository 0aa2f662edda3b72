/*
 * Holds notice groups, one row per template type, each with the type's id and name, a notice
 * content string and a notice count. Rows are Parcelable, so a single group can be passed through
 * a Parcel; the list wrapper is not Parcelable.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Notice groups with their latest content and unread count.
 */
public class MessageBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        private int templateTypeId;
        private String templateTypeName;
        private String noticeContent;
        /**
         * A plain int that nothing in this class changes, so it keeps the value it was built with.
         */
        private int noticeCount;

        public int getTemplateTypeId() {
            return templateTypeId;
        }

        public String getTemplateTypeName() {
            return templateTypeName;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes int, string, string, int. The Parcel constructor mirrors this order, so the
            // two must change together.
            dest.writeInt(this.templateTypeId);
            dest.writeString(this.templateTypeName);
            dest.writeString(this.noticeContent);
            dest.writeInt(this.noticeCount);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.templateTypeId = in.readInt();
            this.templateTypeName = in.readString();
            this.noticeContent = in.readString();
            this.noticeCount = in.readInt();
        }

        /**
         * Lets Android create single rows and arrays of rows from a Parcel.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
