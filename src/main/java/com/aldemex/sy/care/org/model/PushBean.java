/*
 * Carries four string extras of a push message and is Parcelable, so it can travel between Android
 * components; its fields are written and read one by one in a single fixed order.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extras of a push notification.
 */
public class PushBean implements Parcelable {
    private String businessType;
    private String jumpName;
    private String orgId;
    private String orgName;

    public String getBusinessType() {
        return businessType;
    }

    public String getJumpName() {
        return jumpName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are packed into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in the order businessType, jumpName, orgId, orgName. The
        // Parcel constructor must read them in exactly this order, or each value lands in the
        // wrong field.
        dest.writeString(this.businessType);
        dest.writeString(this.jumpName);
        dest.writeString(this.orgId);
        dest.writeString(this.orgName);
    }

    public PushBean() {
    }

    protected PushBean(Parcel in) {
        this.businessType = in.readString();
        this.jumpName = in.readString();
        this.orgId = in.readString();
        this.orgName = in.readString();
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel source) {
            return new PushBean(source);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
}
