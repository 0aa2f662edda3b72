/*
 * Holds the full record of one apartment customer, with a nested MemberContactBean for the family
 * contact and an untyped customerOtherList, and lets the record travel in a Bundle as a
 * Parcelable. writeToParcel writes the scalar fields in declaration order, then the contact as a
 * nested Parcelable and the list last. The Parcel constructor reads them back in that same order.
 * The contact's own writeToParcel and constructor must consume exactly the bytes they produce, or
 * the list read after it is misaligned. CREATOR is how Android rebuilds both classes.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Full record of one apartment customer (advisory/findCustomer/{id}). 0 in a coded field means not
 * set; channelReferrals is a JSON string read with ChannelReferralBean.
 */
public class ApartmentCustomerDescBean implements Parcelable {
    private int id;
    /**
     * Boxed like buyType, so both can be null; the other numeric fields are primitive ints that
     * read 0 when absent.
     */
    private Integer customerId;
    private int orgId;
    private String name;
    private int sex;
    private int age;
    private String birthday;
    private int idCardType;
    private String idCard;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String job;
    private String companyName;
    private int economicConditions;
    private int hourseArea;
    private String guardianName;
    private String guardianPhone;
    private int advisory;
    private String advisoryDate;
    private int advisoryStatus;
    private String intentionLevel;
    private String insidePrice;
    private int channelId;
    private String channelName;
    private String channelReferrals;
    private Integer buyType;
    private String buyReason;
    private String requirementDescription;
    private String remark;
    private String userName;
    /**
     * May be null; writeParcelable and readParcelable carry that null through the parcel.
     */
    private MemberContactBean memberContact;
    /**
     * Element type is Object, so on parcelling each element goes through Parcel.writeValue and
     * must be a type Parcel can write, or writeList throws.
     */
    private List<Object> customerOtherList;

    /**
     * Public no-arg constructor; fields keep their defaults, 0 or null, until filled.
     */
    public ApartmentCustomerDescBean() {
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

    public int getIdCardType() {
        return idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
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

    public String getJob() {
        return job;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getEconomicConditions() {
        return economicConditions;
    }

    public int getHourseArea() {
        return hourseArea;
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

    public String getIntentionLevel() {
        return intentionLevel;
    }

    public String getInsidePrice() {
        return insidePrice;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelReferrals() {
        return channelReferrals;
    }

    public Integer getBuyType() {
        return buyType;
    }

    public String getBuyReason() {
        return buyReason;
    }

    public String getRequirementDescription() {
        return requirementDescription;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    public MemberContactBean getMemberContact() {
        return memberContact;
    }

    public List<Object> getCustomerOtherList() {
        return customerOtherList;
    }

    /**
     * 0 declares that no file descriptors are inside; the flag value does not cover what
     * customerOtherList elements might hold.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write pairs with the read at the same position in the Parcel constructor, so any added,
     * removed or moved field must change on both sides. For example, dropping writeInt(age) alone
     * would make the reader take birthday's length prefix as age and shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeValue writes a type tag, so a null customerId is carried as a null tag and read
        // back as null.
        dest.writeValue(this.customerId);
        dest.writeInt(this.orgId);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeInt(this.idCardType);
        dest.writeString(this.idCard);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.job);
        dest.writeString(this.companyName);
        dest.writeInt(this.economicConditions);
        dest.writeInt(this.hourseArea);
        dest.writeString(this.guardianName);
        dest.writeString(this.guardianPhone);
        dest.writeInt(this.advisory);
        dest.writeString(this.advisoryDate);
        dest.writeInt(this.advisoryStatus);
        dest.writeString(this.intentionLevel);
        dest.writeString(this.insidePrice);
        dest.writeInt(this.channelId);
        dest.writeString(this.channelName);
        dest.writeString(this.channelReferrals);
        dest.writeValue(this.buyType);
        dest.writeString(this.buyReason);
        dest.writeString(this.requirementDescription);
        dest.writeString(this.remark);
        dest.writeString(this.userName);
        // writeParcelable writes the contact's class name before its fields, which readParcelable
        // uses with the given class loader to find MemberContactBean's CREATOR; a null contact is
        // written as a null name and read back as null.
        dest.writeParcelable(this.memberContact, flags);
        // Written last; each element is written with a type tag, so the reader can rebuild mixed
        // element types.
        dest.writeList(this.customerOtherList);
    }

    /**
     * Reads the fields in writeToParcel's order; CREATOR calls it when the record is taken out of
     * a Bundle.
     */
    protected ApartmentCustomerDescBean(Parcel in) {
        this.id = in.readInt();
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orgId = in.readInt();
        this.name = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.birthday = in.readString();
        this.idCardType = in.readInt();
        this.idCard = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.job = in.readString();
        this.companyName = in.readString();
        this.economicConditions = in.readInt();
        this.hourseArea = in.readInt();
        this.guardianName = in.readString();
        this.guardianPhone = in.readString();
        this.advisory = in.readInt();
        this.advisoryDate = in.readString();
        this.advisoryStatus = in.readInt();
        this.intentionLevel = in.readString();
        this.insidePrice = in.readString();
        this.channelId = in.readInt();
        this.channelName = in.readString();
        this.channelReferrals = in.readString();
        this.buyType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buyReason = in.readString();
        this.requirementDescription = in.readString();
        this.remark = in.readString();
        this.userName = in.readString();
        // The class loader passed here must be able to find MemberContactBean, whose CREATOR then
        // reads the contact's fields.
        this.memberContact = in.readParcelable(MemberContactBean.class.getClassLoader());
        // A fresh list is created before readList fills it, so after unparcelling
        // customerOtherList is never null even if it was null when written.
        this.customerOtherList = new ArrayList<Object>();
        in.readList(this.customerOtherList, Object.class.getClassLoader());
    }

    /**
     * Android looks up this exact public static field to unparcel the record; newArray supplies
     * arrays of null elements for typed-array reads.
     */
    public static final Creator<ApartmentCustomerDescBean> CREATOR = new Creator<ApartmentCustomerDescBean>() {
        @Override
        public ApartmentCustomerDescBean createFromParcel(Parcel source) {
            return new ApartmentCustomerDescBean(source);
        }

        @Override
        public ApartmentCustomerDescBean[] newArray(int size) {
            return new ApartmentCustomerDescBean[size];
        }
    };

    /**
     * Family contact of the customer. 0 in a coded field means not set.
     */
    public static class MemberContactBean implements Parcelable {
        /**
         * Boxed, so the contact id can be null; the other numeric fields are ints that read 0 when
         * absent.
         */
        private Integer id;
        private int relation;
        private String name;
        private int sex;
        private int age;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String job;
        private String companyName;
        private int hourseArea;
        private int fosterCare;

        /**
         * Public no-arg constructor; fields keep their defaults, 0 or null, until filled.
         */
        public MemberContactBean() {
        }

        public Integer getId() {
            return id;
        }

        public int getRelation() {
            return relation;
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

        public String getPhone() {
            return phone;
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

        public String getJob() {
            return job;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getHourseArea() {
            return hourseArea;
        }

        public int getFosterCare() {
            return fosterCare;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Runs inside the outer record's writeToParcel, so its writes sit between the outer
         * userName and customerOtherList. Each write must match the read at the same position in
         * the constructor below, or the outer reader misreads the list that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags the value, so a null id comes back as null.
            dest.writeValue(this.id);
            dest.writeInt(this.relation);
            dest.writeString(this.name);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.job);
            dest.writeString(this.companyName);
            dest.writeInt(this.hourseArea);
            dest.writeInt(this.fosterCare);
        }

        /**
         * Reads in the order written above, consuming exactly thirteen values so that the outer
         * constructor resumes at customerOtherList.
         */
        protected MemberContactBean(Parcel in) {
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.relation = in.readInt();
            this.name = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.phone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.job = in.readString();
            this.companyName = in.readString();
            this.hourseArea = in.readInt();
            this.fosterCare = in.readInt();
        }

        /**
         * Found by readParcelable in the outer constructor through the class name written ahead of
         * the contact's fields; it must stay a public static field named CREATOR.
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
