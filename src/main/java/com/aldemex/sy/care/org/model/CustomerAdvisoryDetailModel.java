/*
 * Holds the full customer record with getters only and makes it Parcelable, so the whole record
 * can be handed to other screens. writeToParcel flattens all thirty-four fields in declaration
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two lists must change together whenever a field is added, removed or moved. customerId is
 * the one boxed field; it goes through writeValue and readValue so that null stays apart from 0.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Full record of one care-home customer (advisory/query/{id}, advisory/queryByCustomerId). Passed to
 * the edit and follow-up screens in a Bundle.
 */
public class CustomerAdvisoryDetailModel implements Parcelable {
    private int id;
    /**
     * Boxed so an absent customer id stays null rather than becoming 0; check for null before
     * unboxing, since unboxing null throws NullPointerException.
     */
    private Integer customerId;
    private int orgId;
    private String name;
    /**
     * sex, idCardType, careType, advisoryStatus and assessStatus are integer codes kept as
     * received; nothing here maps them to text.
     */
    private int sex;
    /**
     * age and birthday are stored separately; age is not computed from birthday here.
     */
    private int age;
    private String birthday;
    private String phone;
    private int idCardType;
    private String idCard;
    private String province;
    private String city;
    private String area;
    private String kosekiProvince;
    private String kosekiCity;
    private int careType;
    private String job;
    private String physicalCondition;
    private String guardianName;
    private String guardianPhone;
    private int advisory;
    private String advisoryDate;
    private int advisoryStatus;
    private int assessStatus;
    private int channelId;
    private String channelName;
    /**
     * An int id, while channelReferralsName holds its text; both are kept as received and are not
     * checked against each other.
     */
    private int channelReferrals;
    private String channelReferralsName;
    private String intentionLevel;
    private String insidePrice;
    /**
     * insidePrice and deposit are strings, not numbers, so any arithmetic needs a parse that can
     * fail on blank or non-numeric text.
     */
    private String requirementDescription;
    private String shortDescription;
    private String userName;
    private String deposit;

    public CustomerAdvisoryDetailModel() {
    }

    public int getId() {
        return id;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public int getOrgId() {
        return orgId;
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

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getKosekiProvince() {
        return kosekiProvince;
    }

    public String getKosekiCity() {
        return kosekiCity;
    }

    public int getCareType() {
        return careType;
    }

    public String getJob() {
        return job;
    }

    public String getPhysicalCondition() {
        return physicalCondition;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getGuardianPhone() {
        return guardianPhone;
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

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelReferrals() {
        return channelReferrals;
    }

    public String getChannelReferralsName() {
        return channelReferralsName;
    }

    public String getIntentionLevel() {
        return intentionLevel;
    }

    public String getInsidePrice() {
        return insidePrice;
    }

    public String getRequirementDescription() {
        return requirementDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeposit() {
        return deposit;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints use writeInt and strings writeString; a null string survives writeString and comes
        // back null from readString.
        dest.writeInt(this.id);
        // writeValue tags the value with its type, so both null and a number round-trip. writeInt
        // here would unbox a null customerId and throw NullPointerException.
        dest.writeValue(this.customerId);
        dest.writeInt(this.orgId);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.phone);
        dest.writeInt(this.idCardType);
        dest.writeString(this.idCard);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.kosekiProvince);
        dest.writeString(this.kosekiCity);
        dest.writeInt(this.careType);
        dest.writeString(this.job);
        dest.writeString(this.physicalCondition);
        dest.writeString(this.guardianName);
        dest.writeString(this.guardianPhone);
        dest.writeInt(this.advisory);
        dest.writeString(this.advisoryDate);
        dest.writeInt(this.advisoryStatus);
        dest.writeInt(this.assessStatus);
        dest.writeInt(this.channelId);
        dest.writeString(this.channelName);
        dest.writeInt(this.channelReferrals);
        dest.writeString(this.channelReferralsName);
        dest.writeString(this.intentionLevel);
        dest.writeString(this.insidePrice);
        dest.writeString(this.requirementDescription);
        dest.writeString(this.shortDescription);
        dest.writeString(this.userName);
        dest.writeString(this.deposit);
    }

    /**
     * Must read in the order writeToParcel wrote. One read out of step, such as readString where
     * an int was written, misreads that field and every one after it.
     */
    protected CustomerAdvisoryDetailModel(Parcel in) {
        this.id = in.readInt();
        // The cast matches because writeValue stored either an Integer or null.
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orgId = in.readInt();
        this.name = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.birthday = in.readString();
        this.phone = in.readString();
        this.idCardType = in.readInt();
        this.idCard = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.kosekiProvince = in.readString();
        this.kosekiCity = in.readString();
        this.careType = in.readInt();
        this.job = in.readString();
        this.physicalCondition = in.readString();
        this.guardianName = in.readString();
        this.guardianPhone = in.readString();
        this.advisory = in.readInt();
        this.advisoryDate = in.readString();
        this.advisoryStatus = in.readInt();
        this.assessStatus = in.readInt();
        this.channelId = in.readInt();
        this.channelName = in.readString();
        this.channelReferrals = in.readInt();
        this.channelReferralsName = in.readString();
        this.intentionLevel = in.readString();
        this.insidePrice = in.readString();
        this.requirementDescription = in.readString();
        this.shortDescription = in.readString();
        this.userName = in.readString();
        this.deposit = in.readString();
    }

    /**
     * Android rebuilds the record through this field, for example when reading it back out of a
     * Bundle; it must stay public static final and named CREATOR.
     */
    public static final Creator<CustomerAdvisoryDetailModel> CREATOR = new Creator<CustomerAdvisoryDetailModel>() {
        @Override
        public CustomerAdvisoryDetailModel createFromParcel(Parcel source) {
            return new CustomerAdvisoryDetailModel(source);
        }

        @Override
        public CustomerAdvisoryDetailModel[] newArray(int size) {
            return new CustomerAdvisoryDetailModel[size];
        }
    };
}
