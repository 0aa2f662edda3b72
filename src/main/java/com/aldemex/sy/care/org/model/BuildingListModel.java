/*
 * Decodes the building list into an outer holder whose records list carries one Parcelable row per
 * building. A row can be flattened into a Parcel and rebuilt, so a single building can travel
 * between screens. Fields have getters only; in this class only the Parcel constructor assigns
 * them.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Buildings of the organisation (building/getAll).
 */
public class BuildingListModel {
    /**
     * Never initialised here, so it stays null unless the response fills it; check before
     * iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One building; passed to the floor list in a Bundle.
     */
    public static class RecordsBean implements Parcelable {
        private int id;
        private String name;
        private int orgId;

        public RecordsBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrgId() {
            return orgId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, name, orgId must match the read order in the Parcel constructor,
            // or the values land in the wrong fields.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.orgId);
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.orgId = in.readInt();
        }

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
