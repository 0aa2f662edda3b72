/*
 * Holds one person's details, a set of evaluation fields and a nested evaluation standard made of
 * sheets, and lets the whole tree be passed through an Android Parcel. Outer writeToParcel writes
 * the scalar fields in a fixed sequence and ends by handing off to EvaluationStandardBean, which
 * writes its three names and then its SheetsBean list; each sheet then writes its numbers and two
 * lists of StartAssessModel types. Every protected Parcel constructor reads back the exact
 * sequence its writeToParcel produced, so each write/read pair must change together. Outside
 * parcelling, the fields are plain mutable state reached through getters and setters.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommitApartmentAssessBean  implements Parcelable {

    private int orgId;
    private int memberId;
    private String name;
    private String birthDay;
    private int age;
    private int sex;
    private int idCardType;
    private String idCard;
    private String evaluationDate;
    private int evaluationType;
    /**
     * Can be null; writeParcelable and readParcelable carry a null through, so it comes back null
     * rather than empty.
     */
    private EvaluationStandardBean evaluationStandard;
    private String evaluationName;
    private int customerId;
    private int advisoryId;
    /**
     * Boxed so it can be null, which is why it is parcelled with writeValue instead of writeInt.
     */
    private Integer otherCustomerId;
    private int status;
    private int judgmentLevelResult;
    private int evaluationLx;

    public int getAdvisoryId() {
        return advisoryId;
    }

    public void setAdvisoryId(int advisoryId) {
        this.advisoryId = advisoryId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getEvaluationLx() {
        return evaluationLx;
    }

    public void setEvaluationLx(int evaluationLx) {
        this.evaluationLx = evaluationLx;
    }

    public int getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(int evaluationType) {
        this.evaluationType = evaluationType;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public int getJudgmentLevelResult() {
        return judgmentLevelResult;
    }

    public void setJudgmentLevelResult(int judgmentLevelResult) {
        this.judgmentLevelResult = judgmentLevelResult;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getOtherCustomerId() {
        return otherCustomerId;
    }

    public void setOtherCustomerId(Integer otherCustomerId) {
        this.otherCustomerId = otherCustomerId;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getEvaluationDate() {
        return evaluationDate;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public void setEvaluationName(String evaluationName) {
        this.evaluationName = evaluationName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EvaluationStandardBean getEvaluationStandard() {
        return evaluationStandard;
    }

    public void setEvaluationStandard(EvaluationStandardBean evaluationStandard) {
        this.evaluationStandard = evaluationStandard;
    }

    /**
     * Groups three descriptive names with the list of sheets, and is parcelled as a nested
     * Parcelable inside the outer bean.
     */
    public static class EvaluationStandardBean implements Parcelable {

        private String standardName;
        private String businessTypeName;
        private String evaluationTypeName;

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }

        public String getEvaluationTypeName() {
            return evaluationTypeName;
        }

        public void setEvaluationTypeName(String evaluationTypeName) {
            this.evaluationTypeName = evaluationTypeName;
        }

        /**
         * Its place among the declarations has no effect on parcelling; only the order of calls in
         * writeToParcel and the Parcel constructor counts.
         */
        private List<SheetsBean> sheets;

        public List<SheetsBean> getSheets() {
            return sheets;
        }

        public void setSheets(List<SheetsBean> sheets) {
            this.sheets = sheets;
        }

        @Override
        public int describeContents() {
            // Zero reports that no file descriptors are among the written contents, and the same
            // holds for every class here.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.standardName);
            dest.writeString(this.businessTypeName);
            dest.writeString(this.evaluationTypeName);
            // writeList writes the size and then each element through writeValue; a null list is
            // written as size -1 and comes back as an empty list.
            dest.writeList(this.sheets);
        }

        public EvaluationStandardBean() {
        }

        protected EvaluationStandardBean(Parcel in) {
            this.standardName = in.readString();
            this.businessTypeName = in.readString();
            this.evaluationTypeName = in.readString();
            // The list must exist before readList, which only appends to the list it is given; the
            // SheetsBean class loader lets the Parcel resolve the sheet class by the name written
            // with each element.
            this.sheets = new ArrayList<SheetsBean>();
            in.readList(this.sheets, SheetsBean.class.getClassLoader());
        }

        /**
         * One sheet: id, name, instructions, three int values and two lists whose element types
         * come from StartAssessModel.
         */
        public static class SheetsBean implements Parcelable {

            private int id;
            private String name;
            private String instructions;
            private int sheetScore;
            private int judgmentLevel;
            private int completionDegree;
            private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean> evaluationJudgeLevels;
            private List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> evaluationItems;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getInstructions() {
                return instructions;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public int getSheetScore() {
                return sheetScore;
            }

            public void setSheetScore(int sheetScore) {
                this.sheetScore = sheetScore;
            }

            public int getJudgmentLevel() {
                return judgmentLevel;
            }

            public void setJudgmentLevel(int judgmentLevel) {
                this.judgmentLevel = judgmentLevel;
            }

            public int getCompletionDegree() {
                return completionDegree;
            }

            public void setCompletionDegree(int completionDegree) {
                this.completionDegree = completionDegree;
            }

            public List<StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean> getEvaluationJudgeLevels() {
                return evaluationJudgeLevels;
            }

            public void setEvaluationJudgeLevels(List<StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean> evaluationJudgeLevels) {
                this.evaluationJudgeLevels = evaluationJudgeLevels;
            }

            public List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> getEvaluationItems() {
                return evaluationItems;
            }

            public void setEvaluationItems(List<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean> evaluationItems) {
                this.evaluationItems = evaluationItems;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.instructions);
                dest.writeInt(this.sheetScore);
                dest.writeInt(this.judgmentLevel);
                dest.writeInt(this.completionDegree);
                // Each element of both lists goes through writeValue, so their types must be ones
                // Parcel can write, such as Parcelable or Serializable, or writing throws.
                dest.writeList(this.evaluationJudgeLevels);
                dest.writeList(this.evaluationItems);
            }

            public SheetsBean() {
            }

            protected SheetsBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.instructions = in.readString();
                this.sheetScore = in.readInt();
                this.judgmentLevel = in.readInt();
                this.completionDegree = in.readInt();
                // Same pattern as for sheets: fresh list, then readList with the element class's
                // loader; a list written as null comes back empty.
                this.evaluationJudgeLevels = new ArrayList<StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean>();
                in.readList(this.evaluationJudgeLevels, StartAssessModel.RecordsBean.SheetsBean.EvaluationJudgeLevelsBean.class.getClassLoader());
                this.evaluationItems = new ArrayList<StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean>();
                in.readList(this.evaluationItems, StartAssessModel.RecordsBean.SheetsBean.EvaluationItemsBean.class.getClassLoader());
            }

            /**
             * Parcel finds this public static field by reflection when it rebuilds a SheetsBean
             * from a list written by writeList, so it must keep this name and stay public and
             * static.
             */
            public static final Creator<SheetsBean> CREATOR = new Creator<SheetsBean>() {
                @Override
                public SheetsBean createFromParcel(Parcel source) {
                    return new SheetsBean(source);
                }

                @Override
                public SheetsBean[] newArray(int size) {
                    return new SheetsBean[size];
                }
            };
        }

        /**
         * Used when the outer bean's readParcelable rebuilds the standard, after matching the
         * class name written by writeParcelable.
         */
        public static final Creator<EvaluationStandardBean> CREATOR = new Creator<EvaluationStandardBean>() {
            @Override
            public EvaluationStandardBean createFromParcel(Parcel source) {
                return new EvaluationStandardBean(source);
            }

            @Override
            public EvaluationStandardBean[] newArray(int size) {
                return new EvaluationStandardBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is not the declaration order, and the Parcel constructor must read the
        // same order; if advisoryId and age were swapped in one place only, each field would get
        // the other's value with no error.
        dest.writeInt(this.advisoryId);
        dest.writeInt(this.age);
        dest.writeInt(this.customerId);
        dest.writeInt(this.evaluationLx);
        dest.writeInt(this.evaluationType);
        dest.writeInt(this.idCardType);
        dest.writeInt(this.judgmentLevelResult);
        dest.writeInt(this.memberId);
        dest.writeInt(this.orgId);
        dest.writeInt(this.sex);
        dest.writeInt(this.status);
        // writeValue writes a type tag before the value, so a null Integer is kept as null;
        // writeInt could not represent it.
        dest.writeValue(this.otherCustomerId);
        dest.writeString(this.birthDay);
        dest.writeString(this.evaluationDate);
        dest.writeString(this.evaluationName);
        dest.writeString(this.idCard);
        dest.writeString(this.name);
        // Writes the class name and then the nested fields, or a null marker when the standard is
        // null; flags are handed down unchanged.
        dest.writeParcelable(this.evaluationStandard, flags);
    }

    public CommitApartmentAssessBean() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them, ending with the nested
     * standard.
     */
    protected CommitApartmentAssessBean(Parcel in) {
        this.advisoryId = in.readInt();
        this.age = in.readInt();
        this.customerId = in.readInt();
        this.evaluationLx = in.readInt();
        this.evaluationType = in.readInt();
        this.idCardType = in.readInt();
        this.judgmentLevelResult = in.readInt();
        this.memberId = in.readInt();
        this.orgId = in.readInt();
        this.sex = in.readInt();
        this.status = in.readInt();
        // readValue returns Object; the cast matches the Integer or null written above.
        this.otherCustomerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birthDay = in.readString();
        this.evaluationDate = in.readString();
        this.evaluationName = in.readString();
        this.idCard = in.readString();
        this.name = in.readString();
        // The EvaluationStandardBean class loader lets readParcelable resolve the class name
        // written by writeParcelable.
        this.evaluationStandard = in.readParcelable(EvaluationStandardBean.class.getClassLoader());
    }

    /**
     * Android finds this field by reflection when reading a CommitApartmentAssessBean from a
     * Parcel or Intent extra, so it must keep this name and stay public and static.
     */
    public static final Creator<CommitApartmentAssessBean> CREATOR = new Creator<CommitApartmentAssessBean>() {
        @Override
        public CommitApartmentAssessBean createFromParcel(Parcel source) {
            return new CommitApartmentAssessBean(source);
        }

        @Override
        public CommitApartmentAssessBean[] newArray(int size) {
            return new CommitApartmentAssessBean[size];
        }
    };
}
