/*
 * Carries one assessment record and its nested scoring structure across Android component
 * boundaries as a Parcelable. The outer record holds flat member and assessment fields plus one
 * EvaluationStandardBean, which holds a list of SheetsBean; each sheet holds a list of
 * EvaluationJudgeLevelsBean and a list of EvaluationItemsBean, and each item holds a list of
 * EvaluationScoresBean. Every class writes its fields in writeToParcel and reads them back in a
 * protected Parcel constructor. The two must keep the same order and types, because a Parcel is a
 * plain sequential stream with no field names. Each class exposes a CREATOR that the parcel
 * machinery uses to rebuild it.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from getters and setters, the only behaviour is parceling; an instance from the
 * no-argument constructor has every int at 0 and every reference, including evaluationResult and
 * evaluationStandard, at null.
 */
public class QueryAssessModel implements Parcelable {

    private int id;
    private int orgId;
    private int memberId;
    private String evaluationNumber;
    private int judgmentLevel;
    private String gradeChange;
    private int judgmentLevelResult;
    private String serviceName;
    private String evaluationName;
    private int evaluationLx;
    private int evaluationType;
    private String name;
    private int sex;
    private int age;
    private String bedName;
    private String idCard;
    /**
     * Root of the nested tree; it travels through writeParcelable, so a null here survives a round
     * trip as null rather than becoming an empty object.
     */
    private EvaluationStandardBean evaluationStandard;
    private int evaluationTimes;
    private int idCardType;
    private String evaluationDate;
    private String birthDay;
    /**
     * Boxed, unlike the other numeric fields, so it can hold null as distinct from 0; writeValue
     * and readValue carry that null through a parcel round trip.
     */
    private Integer evaluationResult;

    /**
     * May return null; assigning the result straight to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getEvaluationResult() {
        return evaluationResult;
    }

    public void setEvaluationResult(Integer evaluationResult) {
        this.evaluationResult = evaluationResult;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public String getEvaluationDate() {
        return evaluationDate;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getEvaluationNumber() {
        return evaluationNumber;
    }

    public void setEvaluationNumber(String evaluationNumber) {
        this.evaluationNumber = evaluationNumber;
    }

    public int getJudgmentLevel() {
        return judgmentLevel;
    }

    public void setJudgmentLevel(int judgmentLevel) {
        this.judgmentLevel = judgmentLevel;
    }

    public String getGradeChange() {
        return gradeChange;
    }

    public void setGradeChange(String gradeChange) {
        this.gradeChange = gradeChange;
    }

    public int getJudgmentLevelResult() {
        return judgmentLevelResult;
    }

    public void setJudgmentLevelResult(int judgmentLevelResult) {
        this.judgmentLevelResult = judgmentLevelResult;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public void setEvaluationName(String evaluationName) {
        this.evaluationName = evaluationName;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public EvaluationStandardBean getEvaluationStandard() {
        return evaluationStandard;
    }

    public void setEvaluationStandard(EvaluationStandardBean evaluationStandard) {
        this.evaluationStandard = evaluationStandard;
    }

    public int getEvaluationTimes() {
        return evaluationTimes;
    }

    public void setEvaluationTimes(int evaluationTimes) {
        this.evaluationTimes = evaluationTimes;
    }

    /**
     * Returns 0, declaring that no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor mirrors read for read:
     * each writeInt must meet a readInt and each writeString a readString at the same position.
     * Inserting, removing or reordering a line here without the same change there shifts every
     * later read. For example, dropping the evaluationNumber string would make the constructor
     * read judgmentLevel's int as that string, and every field after it would be wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orgId);
        dest.writeInt(this.memberId);
        dest.writeString(this.evaluationNumber);
        dest.writeInt(this.judgmentLevel);
        dest.writeString(this.gradeChange);
        dest.writeInt(this.judgmentLevelResult);
        dest.writeString(this.serviceName);
        dest.writeString(this.evaluationName);
        dest.writeInt(this.evaluationLx);
        dest.writeInt(this.evaluationType);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.bedName);
        dest.writeString(this.idCard);
        // Writes the nested object's class name ahead of its contents and passes the caller's
        // flags on; a null field is written as a null marker only.
        dest.writeParcelable(this.evaluationStandard, flags);
        dest.writeInt(this.evaluationTimes);
        // idCardType, evaluationDate, birthDay and evaluationResult sit at the tail of the stream,
        // after evaluationTimes, even though their accessors come first in the class; the
        // constructor reads them at this same tail position.
        dest.writeInt(this.idCardType);
        dest.writeString(this.evaluationDate);
        dest.writeString(this.birthDay);
        // writeValue prefixes a type tag, so both null and a real Integer can be recovered; a
        // plain writeInt could not express null.
        dest.writeValue(this.evaluationResult);
    }

    /**
     * Needed alongside the Parcel constructor so that instances can be built empty and filled
     * through setters.
     */
    public QueryAssessModel() {
    }

    /**
     * Rebuilds an instance by reading the stream in exactly the order writeToParcel wrote it; it
     * is protected so callers go through CREATOR, and it expects the parcel's read position to be
     * at the start of this object's data.
     */
    protected QueryAssessModel(Parcel in) {
        this.id = in.readInt();
        this.orgId = in.readInt();
        this.memberId = in.readInt();
        this.evaluationNumber = in.readString();
        this.judgmentLevel = in.readInt();
        this.gradeChange = in.readString();
        this.judgmentLevelResult = in.readInt();
        this.serviceName = in.readString();
        this.evaluationName = in.readString();
        this.evaluationLx = in.readInt();
        this.evaluationType = in.readInt();
        this.name = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.bedName = in.readString();
        this.idCard = in.readString();
        // The nested class's loader is passed so that the class name written by writeParcelable
        // can be resolved and its CREATOR found; returns null if null was written.
        this.evaluationStandard = in.readParcelable(EvaluationStandardBean.class.getClassLoader());
        this.evaluationTimes = in.readInt();
        this.idCardType = in.readInt();
        this.evaluationDate = in.readString();
        this.birthDay = in.readString();
        // readValue returns Object, so the cast restores the type; a null written by writeValue
        // comes back as null, and the cast passes it through.
        this.evaluationResult = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Must stay a public static final field named CREATOR, since the Parcelable machinery finds it
     * by that name when rebuilding this class.
     */
    public static final Creator<QueryAssessModel> CREATOR = new Creator<QueryAssessModel>() {
        @Override
        public QueryAssessModel createFromParcel(Parcel source) {
            return new QueryAssessModel(source);
        }

        @Override
        public QueryAssessModel[] newArray(int size) {
            return new QueryAssessModel[size];
        }
    };

    /**
     * Middle level of the tree: three name strings and the list of sheets, parceled under the same
     * mirrored-order rule as the outer class.
     */
    public static class EvaluationStandardBean implements Parcelable {

        private String standardName;
        private String businessTypeName;
        private String evaluationTypeName;
        /**
         * Can be null on an instance built through the no-argument constructor, but never null
         * after a parcel round trip, since the Parcel constructor always assigns a new ArrayList.
         */
        private List<SheetsBean> sheets;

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
         * Returns the stored list itself, so changes made through it alter this object's sheets.
         */
        public List<SheetsBean> getSheets() {
            return sheets;
        }

        /**
         * Stores the given reference; null is accepted and is parceled as a -1 count.
         */
        public void setSheets(List<SheetsBean> sheets) {
            this.sheets = sheets;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.standardName);
            dest.writeString(this.businessTypeName);
            dest.writeString(this.evaluationTypeName);
            // writeList writes an element count and then each element through writeValue, which
            // records each SheetsBean's class name. A null list is written as count -1, and
            // writeList does not take the caller's flags.
            dest.writeList(this.sheets);
        }

        public EvaluationStandardBean() {
        }

        protected EvaluationStandardBean(Parcel in) {
            this.standardName = in.readString();
            this.businessTypeName = in.readString();
            this.evaluationTypeName = in.readString();
            // readList appends into an existing list rather than returning one, so a new list must
            // exist first. With a -1 count nothing is appended, so a sheets list that was null
            // when written becomes an empty list here.
            this.sheets = new ArrayList<SheetsBean>();
            // The SheetsBean loader lets readValue resolve each element's recorded class name to
            // its CREATOR.
            in.readList(this.sheets, SheetsBean.class.getClassLoader());
        }

        /**
         * Public static final and named CREATOR so that readParcelable in the outer class can find
         * it by reflection.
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

        /**
         * One sheet: id, name, instructions and three ints, plus two independent child lists, and
         * both lists are parceled after all the scalar fields.
         */
        public static class SheetsBean implements Parcelable {

            private int id;
            private String name;
            private String instructions;
            private int sheetScore;
            private int judgmentLevel;
            private int completionDegree;
            /**
             * Written before evaluationItems and read before it too; swapping the two writeList
             * calls without swapping the reads would fill each list with the other list's
             * elements.
             */
            private List<EvaluationJudgeLevelsBean> evaluationJudgeLevels;
            private List<EvaluationItemsBean> evaluationItems;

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

            public List<EvaluationJudgeLevelsBean> getEvaluationJudgeLevels() {
                return evaluationJudgeLevels;
            }

            public void setEvaluationJudgeLevels(List<EvaluationJudgeLevelsBean> evaluationJudgeLevels) {
                this.evaluationJudgeLevels = evaluationJudgeLevels;
            }

            public List<EvaluationItemsBean> getEvaluationItems() {
                return evaluationItems;
            }

            public void setEvaluationItems(List<EvaluationItemsBean> evaluationItems) {
                this.evaluationItems = evaluationItems;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The six scalars go first in declaration order, then the judge-level list, then the
             * item list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.instructions);
                dest.writeInt(this.sheetScore);
                dest.writeInt(this.judgmentLevel);
                dest.writeInt(this.completionDegree);
                dest.writeList(this.evaluationJudgeLevels);
                dest.writeList(this.evaluationItems);
            }

            public SheetsBean() {
            }

            /**
             * Each list gets a fresh ArrayList before readList fills it, so both lists are
             * non-null after unparceling even when they were null or empty when written.
             */
            protected SheetsBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.instructions = in.readString();
                this.sheetScore = in.readInt();
                this.judgmentLevel = in.readInt();
                this.completionDegree = in.readInt();
                this.evaluationJudgeLevels = new ArrayList<EvaluationJudgeLevelsBean>();
                in.readList(this.evaluationJudgeLevels, EvaluationJudgeLevelsBean.class.getClassLoader());
                this.evaluationItems = new ArrayList<EvaluationItemsBean>();
                in.readList(this.evaluationItems, EvaluationItemsBean.class.getClassLoader());
            }

            /**
             * Found through SheetsBean's loader when the enclosing sheets list is read back.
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

            /**
             * Leaf of the sheet's judge-level list: seven ints and one string with no nested
             * objects, so its parceling is a straight run of readInt and readString calls.
             */
            public static class EvaluationJudgeLevelsBean implements Parcelable {

                private int id;
                private int sortNum;
                private String judgeName;
                private int lowScore;
                private int highScore;
                private int leftSig;
                private int rightSig;
                private int evaluationSheetId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }

                public String getJudgeName() {
                    return judgeName;
                }

                public void setJudgeName(String judgeName) {
                    this.judgeName = judgeName;
                }

                public int getLowScore() {
                    return lowScore;
                }

                public void setLowScore(int lowScore) {
                    this.lowScore = lowScore;
                }

                public int getHighScore() {
                    return highScore;
                }

                public void setHighScore(int highScore) {
                    this.highScore = highScore;
                }

                public int getLeftSig() {
                    return leftSig;
                }

                public void setLeftSig(int leftSig) {
                    this.leftSig = leftSig;
                }

                public int getRightSig() {
                    return rightSig;
                }

                public void setRightSig(int rightSig) {
                    this.rightSig = rightSig;
                }

                public int getEvaluationSheetId() {
                    return evaluationSheetId;
                }

                public void setEvaluationSheetId(int evaluationSheetId) {
                    this.evaluationSheetId = evaluationSheetId;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Order is id, sortNum, judgeName, lowScore, highScore, leftSig, rightSig,
                 * evaluationSheetId; the constructor reads the same eight values in that order,
                 * with judgeName as the only string, third in line.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeInt(this.sortNum);
                    dest.writeString(this.judgeName);
                    dest.writeInt(this.lowScore);
                    dest.writeInt(this.highScore);
                    dest.writeInt(this.leftSig);
                    dest.writeInt(this.rightSig);
                    dest.writeInt(this.evaluationSheetId);
                }

                public EvaluationJudgeLevelsBean() {
                }

                /**
                 * Every field but judgeName is an int, so a misplaced read here would not fail
                 * loudly; it would silently put one int field's value into another.
                 */
                protected EvaluationJudgeLevelsBean(Parcel in) {
                    this.id = in.readInt();
                    this.sortNum = in.readInt();
                    this.judgeName = in.readString();
                    this.lowScore = in.readInt();
                    this.highScore = in.readInt();
                    this.leftSig = in.readInt();
                    this.rightSig = in.readInt();
                    this.evaluationSheetId = in.readInt();
                }

                /**
                 * Resolved through the EvaluationJudgeLevelsBean loader that SheetsBean's Parcel
                 * constructor passes to readList.
                 */
                public static final Creator<EvaluationJudgeLevelsBean> CREATOR = new Creator<EvaluationJudgeLevelsBean>() {
                    @Override
                    public EvaluationJudgeLevelsBean createFromParcel(Parcel source) {
                        return new EvaluationJudgeLevelsBean(source);
                    }

                    @Override
                    public EvaluationJudgeLevelsBean[] newArray(int size) {
                        return new EvaluationJudgeLevelsBean[size];
                    }
                };
            }

            /**
             * One item in a sheet, with an id, two strings, scoreId and its own list of score
             * entries, making this the third level of the tree that nests a list.
             */
            public static class EvaluationItemsBean implements Parcelable {

                private int id;
                private String itemName;
                private String instructions;
                private int scoreId;
                /**
                 * Parceled last, after the four scalars, with the same writeList and readList
                 * pairing used for the lists above.
                 */
                private List<EvaluationScoresBean> evaluationScores;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getInstructions() {
                    return instructions;
                }

                public void setInstructions(String instructions) {
                    this.instructions = instructions;
                }

                public int getScoreId() {
                    return scoreId;
                }

                public void setScoreId(int scoreId) {
                    this.scoreId = scoreId;
                }

                public List<EvaluationScoresBean> getEvaluationScores() {
                    return evaluationScores;
                }

                public void setEvaluationScores(List<EvaluationScoresBean> evaluationScores) {
                    this.evaluationScores = evaluationScores;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.itemName);
                    dest.writeString(this.instructions);
                    dest.writeInt(this.scoreId);
                    // Elements are written through writeValue, so each EvaluationScoresBean is
                    // tagged with its class name and must be resolvable through the loader the
                    // constructor passes.
                    dest.writeList(this.evaluationScores);
                }

                public EvaluationItemsBean() {
                }

                protected EvaluationItemsBean(Parcel in) {
                    this.id = in.readInt();
                    this.itemName = in.readString();
                    this.instructions = in.readString();
                    this.scoreId = in.readInt();
                    // A fresh list is required because readList fills a list rather than returning
                    // one; a list that was null when written comes back empty.
                    this.evaluationScores = new ArrayList<EvaluationScoresBean>();
                    in.readList(this.evaluationScores, EvaluationScoresBean.class.getClassLoader());
                }

                /**
                 * Found by name when SheetsBean reads its evaluationItems list back.
                 */
                public static final Creator<EvaluationItemsBean> CREATOR = new Creator<EvaluationItemsBean>() {
                    @Override
                    public EvaluationItemsBean createFromParcel(Parcel source) {
                        return new EvaluationItemsBean(source);
                    }

                    @Override
                    public EvaluationItemsBean[] newArray(int size) {
                        return new EvaluationItemsBean[size];
                    }
                };

                /**
                 * Deepest class of the tree: two ints, a string and an int, parceled flat with no
                 * children.
                 */
                public static class EvaluationScoresBean implements Parcelable {

                    private int id;
                    private int evaluationItemId;
                    private String standard;
                    private int score;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getEvaluationItemId() {
                        return evaluationItemId;
                    }

                    public void setEvaluationItemId(int evaluationItemId) {
                        this.evaluationItemId = evaluationItemId;
                    }

                    public String getStandard() {
                        return standard;
                    }

                    public void setStandard(String standard) {
                        this.standard = standard;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes id, evaluationItemId, standard and score; the constructor reads them
                     * back in that order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(this.id);
                        dest.writeInt(this.evaluationItemId);
                        dest.writeString(this.standard);
                        dest.writeInt(this.score);
                    }

                    public EvaluationScoresBean() {
                    }

                    protected EvaluationScoresBean(Parcel in) {
                        this.id = in.readInt();
                        this.evaluationItemId = in.readInt();
                        this.standard = in.readString();
                        this.score = in.readInt();
                    }

                    /**
                     * Found by name through the loader that EvaluationItemsBean's Parcel
                     * constructor passes to readList.
                     */
                    public static final Creator<EvaluationScoresBean> CREATOR = new Creator<EvaluationScoresBean>() {
                        @Override
                        public EvaluationScoresBean createFromParcel(Parcel source) {
                            return new EvaluationScoresBean(source);
                        }

                        @Override
                        public EvaluationScoresBean[] newArray(int size) {
                            return new EvaluationScoresBean[size];
                        }
                    };
                }
            }
        }
    }
}
