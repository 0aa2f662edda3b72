/*
 * Mutable customer record filled in through setters and carried as a Parcelable; the nested
 * MemberContactBean holds the family contact. writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order and with matching methods, because a Parcel is a flat
 * sequence with no field names. Boxed Integer fields go through writeValue and readValue, so a
 * null survives the trip. Primitive ints use writeInt and come back as 0 when they were never set.
 * Most fields have setters only; getters exist just for memberContact.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Apartment customer filled in over the four add steps (or the edit screen) and sent as JSON.
 * It travels between the steps in a Bundle under "data".
 */
public class AddApartmentCustomerBean implements Parcelable {
    /**
     * Boxed, so it stays null until set; for example, a null id is written as a null value and
     * read back as null, not 0.
     */
    private Integer id;
    /**
     * Boxed like id, so it is null until set and stays null after parcelling.
     */
    private Integer customerId;
    /**
     * Primitive, so it is 0 until set and is parcelled with writeInt.
     */
    private int orgId;
    private String name;
    /**
     * Primitive int, unlike the boxed sex in MemberContactBean; it is 0 when unset.
     */
    private int sex;
    /**
     * Primitive int here, while the contact's age is a String.
     */
    private int age;
    /**
     * Kept as a plain string; no date format is checked here.
     */
    private String birthday;
    /**
     * Boxed, so an unset type is kept as null instead of 0.
     */
    private Integer idCardType;
    private String idCard;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String job;
    private String companyName;
    private Integer economicConditions;
    /**
     * Boxed and nullable; the contact has its own separate hourseArea.
     */
    private Integer hourseArea;
    /**
     * May be null: writeParcelable then writes a null marker, and readParcelable returns null.
     */
    private MemberContactBean memberContact;
    private String guardianName;
    private String guardianPhone;
    /**
     * Primitive, so it is 0 when unset.
     */
    private int advisory;
    private String advisoryDate;
    private String intentionLevel;
    private String insidePrice;
    /**
     * Primitive, so it is 0 when unset and parcelled with writeInt.
     */
    private int channelId;
    /**
     * A String, while channelReferrals1 is a separate Integer with its own slot in the parcel
     * order.
     */
    private String channelReferrals;
    private Integer channelReferrals1;
    private String channelReferralsOther;
    private String channelTel;
    private Integer buyType;
    private String buyReason;
    private String requirementDescription;
    private String remark;

    public AddApartmentCustomerBean() {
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

    public void setAge(int age) {
        this.age = age;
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

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setJob(String job) {
        this.job = job;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEconomicConditions(Integer economicConditions) {
        this.economicConditions = economicConditions;
    }

    public void setHourseArea(Integer hourseArea) {
        this.hourseArea = hourseArea;
    }

    public MemberContactBean getMemberContact() {
        return memberContact;
    }

    public void setMemberContact(MemberContactBean memberContact) {
        this.memberContact = memberContact;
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

    public void setIntentionLevel(String intentionLevel) {
        this.intentionLevel = intentionLevel;
    }

    public void setInsidePrice(String insidePrice) {
        this.insidePrice = insidePrice;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelReferrals(String channelReferrals) {
        this.channelReferrals = channelReferrals;
    }

    public void setChannelReferrals1(Integer channelReferrals1) {
        this.channelReferrals1 = channelReferrals1;
    }

    public void setChannelReferralsOther(String channelReferralsOther) {
        this.channelReferralsOther = channelReferralsOther;
    }

    public void setChannelTel(String channelTel) {
        this.channelTel = channelTel;
    }

    public void setBuyType(Integer buyType) {
        this.buyType = buyType;
    }

    public void setBuyReason(String buyReason) {
        this.buyReason = buyReason;
    }

    public void setRequirementDescription(String requirementDescription) {
        this.requirementDescription = requirementDescription;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, and a null tag for null, which lets
        // readValue return null for an unset Integer.
        dest.writeValue(this.id);
        dest.writeValue(this.customerId);
        // writeInt writes only the number, so the reading side must use readInt at exactly this
        // position.
        dest.writeInt(this.orgId);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeValue(this.idCardType);
        dest.writeString(this.idCard);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.job);
        dest.writeString(this.companyName);
        dest.writeValue(this.economicConditions);
        dest.writeValue(this.hourseArea);
        // Writes the contact's class name followed by the fields from its own writeToParcel,
        // passing the flags through.
        dest.writeParcelable(this.memberContact, flags);
        dest.writeString(this.guardianName);
        dest.writeString(this.guardianPhone);
        dest.writeInt(this.advisory);
        dest.writeString(this.advisoryDate);
        dest.writeString(this.intentionLevel);
        dest.writeString(this.insidePrice);
        dest.writeInt(this.channelId);
        dest.writeString(this.channelReferrals);
        dest.writeValue(this.channelReferrals1);
        dest.writeString(this.channelReferralsOther);
        dest.writeString(this.channelTel);
        dest.writeValue(this.buyType);
        dest.writeString(this.buyReason);
        dest.writeString(this.requirementDescription);
        dest.writeString(this.remark);
    }

    protected AddApartmentCustomerBean(Parcel in) {
        // Reads in exactly the order of writeToParcel; if a field is added, it must go at the same
        // position in both methods, or every later field is read from the wrong slot.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Matches the writeInt of orgId; an unset orgId comes back as 0.
        this.orgId = in.readInt();
        this.name = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.birthday = in.readString();
        this.idCardType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idCard = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.job = in.readString();
        this.companyName = in.readString();
        this.economicConditions = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hourseArea = (Integer) in.readValue(Integer.class.getClassLoader());
        // The MemberContactBean class loader is needed to resolve the class name that
        // writeParcelable stored.
        this.memberContact = in.readParcelable(MemberContactBean.class.getClassLoader());
        this.guardianName = in.readString();
        this.guardianPhone = in.readString();
        this.advisory = in.readInt();
        this.advisoryDate = in.readString();
        this.intentionLevel = in.readString();
        this.insidePrice = in.readString();
        this.channelId = in.readInt();
        this.channelReferrals = in.readString();
        this.channelReferrals1 = (Integer) in.readValue(Integer.class.getClassLoader());
        this.channelReferralsOther = in.readString();
        this.channelTel = in.readString();
        this.buyType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buyReason = in.readString();
        this.requirementDescription = in.readString();
        this.remark = in.readString();
    }

    /**
     * The Parcelable contract requires this static field to be named CREATOR; it is what rebuilds
     * the object when it is read back from a Bundle or Parcel.
     */
    public static final Creator<AddApartmentCustomerBean> CREATOR = new Creator<AddApartmentCustomerBean>() {
        @Override
        public AddApartmentCustomerBean createFromParcel(Parcel source) {
            return new AddApartmentCustomerBean(source);
        }

        @Override
        public AddApartmentCustomerBean[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new AddApartmentCustomerBean[size];
        }
    };

    /**
     * Family contact of the new or edited apartment customer (memberContact).
     */
    public static class MemberContactBean implements Parcelable {
        /**
         * Boxed, so it stays null until set and survives parcelling as null.
         */
        private Integer id;
        /**
         * Boxed and nullable; it is parcelled with writeValue.
         */
        private Integer relation;
        private String name;
        /**
         * Integer here, unlike the primitive sex of the customer, so an unset value stays null
         * after parcelling.
         */
        private Integer sex;
        /**
         * A String, while the customer's age is a primitive int.
         */
        private String age;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String job;
        private String companyName;
        private Integer hourseArea;
        /**
         * Boxed; getFosterCare returns null when no value was set.
         */
        private Integer fosterCare;

        public MemberContactBean() {
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setRelation(Integer relation) {
            this.relation = relation;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public void setJob(String job) {
            this.job = job;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setHourseArea(Integer hourseArea) {
            this.hourseArea = hourseArea;
        }

        public Integer getFosterCare() {
            return fosterCare;
        }

        public void setFosterCare(Integer fosterCare) {
            this.fosterCare = fosterCare;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Follows the same fixed-order rule as the outer class: each boxed field goes through
            // writeValue so that a null comes back as null.
            dest.writeValue(this.id);
            dest.writeValue(this.relation);
            dest.writeString(this.name);
            // Written with writeValue because sex is boxed in this class.
            dest.writeValue(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.job);
            dest.writeString(this.companyName);
            dest.writeValue(this.hourseArea);
            dest.writeValue(this.fosterCare);
        }

        protected MemberContactBean(Parcel in) {
            // Mirrors writeToParcel slot by slot, from id first to fosterCare last.
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.relation = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
            this.age = in.readString();
            this.phone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.job = in.readString();
            this.companyName = in.readString();
            this.hourseArea = (Integer) in.readValue(Integer.class.getClassLoader());
            this.fosterCare = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Used by the outer class's readParcelable to rebuild the contact from the parcel.
         */
        public static final Creator<MemberContactBean> CREATOR = new Creator<MemberContactBean>() {
            @Override
            public MemberContactBean createFromParcel(Parcel source) {
                return new MemberContactBean(source);
            }

            @Override
            public MemberContactBean[] newArray(int size) {
                return new MemberContactBean[size];
            }
        };
    }
}
