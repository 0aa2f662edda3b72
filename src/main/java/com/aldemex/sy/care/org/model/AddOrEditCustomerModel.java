/*
 * Carries a care-home customer's details for an add or edit request and lets them move between
 * screens as a Parcelable. Callers fill it through setters. writeToParcel flattens every field in
 * a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android uses to rebuild the object. The boxed Integer fields keep null as "not set",
 * while the int fields fall back to 0.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Care-home customer (advisory) sent as JSON when adding or editing one. The add screens pass it
 * on in a Bundle under "data".
 */
public class AddOrEditCustomerModel implements Parcelable {
    /**
     * Boxed so it can stay null when never set, as can customerId, idCardType and
     * channelReferrals; the primitive int fields instead read 0 until their setter runs.
     */
    private Integer id;
    private Integer customerId;
    private int orgId;
    private String name;
    private int sex;
    private String phone;
    private String birthday;
    private Integer idCardType;
    private String idCard;
    private String province;
    private String city;
    private String area;
    private String physicalCondition;
    private String job;
    private String guardianName;
    private String guardianPhone;
    private int advisory;
    private String advisoryDate;
    private int channelId;
    private Integer channelReferrals;
    private String intentionLevel;
    private String insidePrice;
    private String requirementDescription;
    private String shortDescription;

    /**
     * Public no-arg constructor for callers that fill the fields through setters; the protected
     * Parcel constructor is the one CREATOR calls.
     */
    public AddOrEditCustomerModel() {
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdCardType(Integer idCardType) {
        this.idCardType = idCardType;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPhysicalCondition(String physicalCondition) {
        this.physicalCondition = physicalCondition;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setGuardianPhone(String guardianPhone) {
        this.guardianPhone = guardianPhone;
    }

    public void setAdvisory(int advisory) {
        this.advisory = advisory;
    }

    public void setAdvisoryDate(String advisoryDate) {
        this.advisoryDate = advisoryDate;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelReferrals(Integer channelReferrals) {
        this.channelReferrals = channelReferrals;
    }

    public void setIntentionLevel(String intentionLevel) {
        this.intentionLevel = intentionLevel;
    }

    public void setInsidePrice(String insidePrice) {
        this.insidePrice = insidePrice;
    }

    public void setRequirementDescription(String requirementDescription) {
        this.requirementDescription = requirementDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * 0 declares that the parcel carries no file descriptors, which matches the fields here, since
     * every one is a number or a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write pairs with the read at the same position in the Parcel constructor, so adding,
     * removing or reordering a field means changing both. For example, dropping writeInt(orgId)
     * alone would make the reader take name's length prefix as orgId and shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null Integer is written as just a
        // null tag and read back as null; writeInt could not carry null.
        dest.writeValue(this.id);
        dest.writeValue(this.customerId);
        dest.writeInt(this.orgId);
        // writeString accepts null and readString returns null for it, so unset strings come back
        // unset.
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeString(this.phone);
        dest.writeString(this.birthday);
        dest.writeValue(this.idCardType);
        dest.writeString(this.idCard);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.physicalCondition);
        dest.writeString(this.job);
        dest.writeString(this.guardianName);
        dest.writeString(this.guardianPhone);
        dest.writeInt(this.advisory);
        dest.writeString(this.advisoryDate);
        dest.writeInt(this.channelId);
        dest.writeValue(this.channelReferrals);
        dest.writeString(this.intentionLevel);
        dest.writeString(this.insidePrice);
        dest.writeString(this.requirementDescription);
        dest.writeString(this.shortDescription);
    }

    /**
     * Rebuilds the object from a parcel made by writeToParcel, reading the fields in exactly that
     * order.
     */
    protected AddOrEditCustomerModel(Parcel in) {
        // The cast holds because writeToParcel put an Integer or null at this slot; if the two
        // orders drift apart, this cast can throw ClassCastException.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orgId = in.readInt();
        this.name = in.readString();
        this.sex = in.readInt();
        this.phone = in.readString();
        this.birthday = in.readString();
        this.idCardType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idCard = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.physicalCondition = in.readString();
        this.job = in.readString();
        this.guardianName = in.readString();
        this.guardianPhone = in.readString();
        this.advisory = in.readInt();
        this.advisoryDate = in.readString();
        this.channelId = in.readInt();
        this.channelReferrals = (Integer) in.readValue(Integer.class.getClassLoader());
        this.intentionLevel = in.readString();
        this.insidePrice = in.readString();
        this.requirementDescription = in.readString();
        this.shortDescription = in.readString();
    }

    /**
     * Android requires a public static field named CREATOR to rebuild a Parcelable; newArray sizes
     * arrays for Parcel's typed-array reads, and its elements start as null.
     */
    public static final Creator<AddOrEditCustomerModel> CREATOR = new Creator<AddOrEditCustomerModel>() {
        @Override
        public AddOrEditCustomerModel createFromParcel(Parcel source) {
            return new AddOrEditCustomerModel(source);
        }

        @Override
        public AddOrEditCustomerModel[] newArray(int size) {
            return new AddOrEditCustomerModel[size];
        }
    };
}
