/*
 * Carries one page of reported events: a page count plus the event records. Each record gathers
 * when the event happened and was reported, where it came from and where it took place, the
 * employee involved, and the reporting user with a phone number. It also holds the person affected
 * with an age, a nurse name, the organisation, a description, and type and status codes. Records
 * are Parcelable, so one event can be written to a Parcel and rebuilt through CREATOR.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of reported events (event/queryList).
 */
public class EventListBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        private int id;
        /**
         * type and eventStatus are plain int codes; a record missing either reads as 0, and this
         * class does not define their meanings.
         */
        private int type;
        private int eventStatus;
        private String happenTime;
        private String reportTime;
        /**
         * Origin, employee and reporting user each come as an int id paired with a display name,
         * so the name can be shown directly while the id still identifies the entry.
         */
        private int originId;
        private String originName;
        private String eventLocation;
        private int employeeId;
        private String employeeName;
        private String description;
        private int reportUserId;
        private String reportUserName;
        private String reportUserTel;
        private String personName;
        /**
         * personAge is a String, unlike the int ages in the other records, so it holds text as
         * given and may be null.
         */
        private String personAge;
        private String nurseName;
        private String orgName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getEventStatus() {
            return eventStatus;
        }

        public String getHappenTime() {
            return happenTime;
        }

        public String getReportTime() {
            return reportTime;
        }

        public int getOriginId() {
            return originId;
        }

        public String getOriginName() {
            return originName;
        }

        public String getEventLocation() {
            return eventLocation;
        }

        public int getEmployeeId() {
            return employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getDescription() {
            return description;
        }

        public int getReportUserId() {
            return reportUserId;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public String getReportUserTel() {
            return reportUserTel;
        }

        public String getPersonName() {
            return personName;
        }

        public String getPersonAge() {
            return personAge;
        }

        public String getNurseName() {
            return nurseName;
        }

        public String getOrgName() {
            return orgName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eighteen values are written in declaration order, ints with writeInt and strings
            // with writeString. The Parcel constructor must read them in exactly this order,
            // because a parcel has no field names and one slip shifts every later value.
            dest.writeInt(this.id);
            dest.writeInt(this.type);
            dest.writeInt(this.eventStatus);
            dest.writeString(this.happenTime);
            dest.writeString(this.reportTime);
            dest.writeInt(this.originId);
            dest.writeString(this.originName);
            dest.writeString(this.eventLocation);
            dest.writeInt(this.employeeId);
            dest.writeString(this.employeeName);
            dest.writeString(this.description);
            dest.writeInt(this.reportUserId);
            dest.writeString(this.reportUserName);
            dest.writeString(this.reportUserTel);
            dest.writeString(this.personName);
            dest.writeString(this.personAge);
            dest.writeString(this.nurseName);
            dest.writeString(this.orgName);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            // Mirrors writeToParcel field for field; for example, the fourth read is happenTime
            // because happenTime was the fourth write.
            this.id = in.readInt();
            this.type = in.readInt();
            this.eventStatus = in.readInt();
            this.happenTime = in.readString();
            this.reportTime = in.readString();
            this.originId = in.readInt();
            this.originName = in.readString();
            this.eventLocation = in.readString();
            this.employeeId = in.readInt();
            this.employeeName = in.readString();
            this.description = in.readString();
            this.reportUserId = in.readInt();
            this.reportUserName = in.readString();
            this.reportUserTel = in.readString();
            this.personName = in.readString();
            this.personAge = in.readString();
            this.nurseName = in.readString();
            this.orgName = in.readString();
        }

        /**
         * CREATOR rebuilds a record from a Parcel through the protected constructor; newArray
         * returns an empty array of the requested size.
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
