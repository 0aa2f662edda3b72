/*
 * Holds one page of assessed apartment residents: pages and the rows of this page. Each
 * RecordsBean row can be put into a Bundle as a Parcelable. writeToParcel and the row's Parcel
 * constructor move the same eleven fields in the same order, and CREATOR is how Android rebuilds a
 * row.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of assessed apartment residents (evaluation/getEvaluationRecordsPage).
 */
public class ApartmentAssessPreBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One assessed resident; passed to the detail screen in a Bundle.
     */
    public static class RecordsBean implements Parcelable {
        private int memberId;
        private int advisoryId;
        private int customerId;
        /**
         * The one boxed id in the row. It may be null and is parcelled with writeValue so that
         * null survives; the other ids read 0 when absent.
         */
        private Integer otherCustomerId;
        private String name;
        private int sex;
        private int age;
        private String bedName;
        private String evaluationDate;
        private int evaluationTimes;
        private int judgmentLevelResult;

        /**
         * Public no-arg constructor; every field keeps its default, 0 or null, until filled.
         */
        public RecordsBean() {
        }

        public int getMemberId() {
            return memberId;
        }

        public int getAdvisoryId() {
            return advisoryId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public Integer getOtherCustomerId() {
            return otherCustomerId;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getBedName() {
            return bedName;
        }

        public String getEvaluationDate() {
            return evaluationDate;
        }

        public int getEvaluationTimes() {
            return evaluationTimes;
        }

        public int getJudgmentLevelResult() {
            return judgmentLevelResult;
        }

        /**
         * 0 declares that no file descriptors are inside; every field is a number or a string.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each write pairs with the read at the same position in the Parcel constructor, and
         * changing one side alone shifts every later field. For example, an extra writeInt before
         * name would make readString take that int as name's length.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.memberId);
            dest.writeInt(this.advisoryId);
            dest.writeInt(this.customerId);
            dest.writeValue(this.otherCustomerId);
            dest.writeString(this.name);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.bedName);
            dest.writeString(this.evaluationDate);
            dest.writeInt(this.evaluationTimes);
            dest.writeInt(this.judgmentLevelResult);
        }

        /**
         * Reads the fields in writeToParcel's order; CREATOR calls it when a row is taken out of a
         * Bundle.
         */
        protected RecordsBean(Parcel in) {
            this.memberId = in.readInt();
            this.advisoryId = in.readInt();
            this.customerId = in.readInt();
            // The cast holds only while this slot lines up with writeValue(otherCustomerId) on the
            // writing side.
            this.otherCustomerId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.bedName = in.readString();
            this.evaluationDate = in.readString();
            this.evaluationTimes = in.readInt();
            this.judgmentLevelResult = in.readInt();
        }

        /**
         * Android looks up this exact public static field to unparcel a RecordsBean; newArray
         * supplies arrays of null elements for typed-array reads.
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
