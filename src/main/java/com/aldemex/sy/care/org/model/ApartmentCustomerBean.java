/*
 * Holds one page of apartment customers: pages and the rows of this page. Each RecordsBean row
 * carries a customer's id, name, sex, age, advisory data, statuses, intention level and two names.
 * A row can be put into a Bundle as a Parcelable: writeToParcel and the Parcel constructor move
 * the same eleven fields in the same order, and CREATOR is how Android rebuilds a row.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of apartment customers (advisory/selectPage).
 */
public class ApartmentCustomerBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One apartment customer row; passed to the detail screen in a Bundle.
     */
    public static class RecordsBean implements Parcelable {
        /**
         * All numeric fields in the row are primitive ints, so a value missing from the source
         * reads 0 rather than null; only the String fields can be null.
         */
        private int id;
        private String name;
        private int sex;
        private int age;
        private int advisory;
        private String advisoryDate;
        private int advisoryStatus;
        private int assessStatus;
        private String intentionLevel;
        private String otherCustomerName;
        private String userName;

        /**
         * Public no-arg constructor; fields keep their defaults, 0 or null, until filled.
         */
        public RecordsBean() {
        }

        public int getId() {
            return id;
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

        public int getAdvisory() {
            return advisory;
        }

        public String getAdvisoryDate() {
            return advisoryDate;
        }

        public int getAdvisoryStatus() {
            return advisoryStatus;
        }

        public int getAssessStatus() {
            return assessStatus;
        }

        public String getIntentionLevel() {
            return intentionLevel;
        }

        public String getOtherCustomerName() {
            return otherCustomerName;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * 0 declares that no file descriptors are inside; the row holds only ints and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each write pairs with the read at the same position in the Parcel constructor. For
         * example, swapping the two writeInt calls for advisoryStatus and assessStatus alone would
         * quietly swap those values on the reading side, since both are ints and nothing fails.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeInt(this.advisory);
            // writeString accepts null and readString gives it back as null, so an unset date
            // survives the round trip.
            dest.writeString(this.advisoryDate);
            dest.writeInt(this.advisoryStatus);
            dest.writeInt(this.assessStatus);
            dest.writeString(this.intentionLevel);
            dest.writeString(this.otherCustomerName);
            dest.writeString(this.userName);
        }

        /**
         * Reads the fields in writeToParcel's order; CREATOR calls it when the row is taken out of
         * a Bundle.
         */
        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.advisory = in.readInt();
            this.advisoryDate = in.readString();
            this.advisoryStatus = in.readInt();
            this.assessStatus = in.readInt();
            this.intentionLevel = in.readString();
            this.otherCustomerName = in.readString();
            this.userName = in.readString();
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
