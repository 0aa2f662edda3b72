/*
 * Models a tree of assessment data that can be carried through an Android Parcel: a wrapper holds
 * records, each record holds sheets, each sheet holds judge levels and items, and each item holds
 * score options. Every nested level implements Parcelable by writing its fields to the Parcel in a
 * fixed order and reading them back in the same order in a protected constructor. A static CREATOR
 * on each level lets the framework rebuild instances. Lists go through writeList and readList, so
 * each child is flattened and restored by its own writeToParcel and CREATOR. The outer wrapper is
 * not Parcelable itself; only the records and everything below them are.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for the record list; it cannot itself be written to a Parcel, only its RecordsBean
 * elements can. The list stays null until setRecords is called.
 */
public class StartAssessModel {
    private List<RecordsBean> records;

    /**
     * Returns the stored list reference itself, so a caller that adds or removes records changes
     * this model's contents.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show up
     * here too.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One record with integer identifiers, several strings and two lists. Its Parcel layout is id,
     * businessType, orgIds, evaluationType, standardName, sheetIds, businessTypeName,
     * evaluationTypeName, sheetIdList, sheets, and writeToParcel and the Parcel constructor must
     * keep that exact sequence.
     */
    public static class RecordsBean implements Parcelable {

        private int id;
        private int businessType;
        private String orgIds;
        private int evaluationType;
        private String standardName;
        private String sheetIds;
        private String businessTypeName;
        private String evaluationTypeName;

        /**
         * Both lists are null on a bean made with the no-argument constructor, but on a bean
         * rebuilt from a Parcel they are always ArrayLists, possibly empty, so code reading them
         * has to handle both cases.
         */
        private List<Integer> sheetIdList;
        private List<SheetsBean> sheets;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getOrgIds() {
            return orgIds;
        }

        public void setOrgIds(String orgIds) {
            this.orgIds = orgIds;
        }

        public int getEvaluationType() {
            return evaluationType;
        }

        public void setEvaluationType(int evaluationType) {
            this.evaluationType = evaluationType;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getSheetIds() {
            return sheetIds;
        }

        public void setSheetIds(String sheetIds) {
            this.sheetIds = sheetIds;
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

        public List<Integer> getSheetIdList() {
            return sheetIdList;
        }

        public void setSheetIdList(List<Integer> sheetIdList) {
            this.sheetIdList = sheetIdList;
        }

        public List<SheetsBean> getSheets() {
            return sheets;
        }

        public void setSheets(List<SheetsBean> sheets) {
            this.sheets = sheets;
        }

        /**
         * Leaves the ints at 0 and the strings and lists null; this is the path for building a
         * record field by field rather than from a Parcel.
         */
        public RecordsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Values are appended one after another with no field names, so the reader recovers
            // them only by reading the same types in the same order. Adding a field here without a
            // matching read at the same position in the Parcel constructor shifts every later
            // value.
            dest.writeInt(this.id);
            dest.writeInt(this.businessType);
            dest.writeString(this.orgIds);
            dest.writeInt(this.evaluationType);
            dest.writeString(this.standardName);
            dest.writeString(this.sheetIds);
            dest.writeString(this.businessTypeName);
            dest.writeString(this.evaluationTypeName);
            // writeList writes the element count and then each element tagged with its type, so
            // every SheetsBean is flattened by its own writeToParcel, including its nested lists.
            dest.writeList(this.sheetIdList);
            dest.writeList(this.sheets);
        }

        /**
         * Mirrors writeToParcel field for field. It is protected, so instances rebuilt from a
         * Parcel are normally created through CREATOR.
         */
        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.businessType = in.readInt();
            this.orgIds = in.readString();
            this.evaluationType = in.readInt();
            this.standardName = in.readString();
            this.sheetIds = in.readString();
            this.businessTypeName = in.readString();
            this.evaluationTypeName = in.readString();
            // The list is created before reading because readList adds into the list it is given
            // rather than returning a new one. The class loader argument lets the framework find
            // the element class when it rebuilds each value.
            this.sheetIdList = new ArrayList<Integer>();
            in.readList(this.sheetIdList, Integer.class.getClassLoader());
            // The nested class's loader lets each SheetsBean element be found and rebuilt through
            // SheetsBean.CREATOR, which restores its own lists the same way, level by level.
            this.sheets = new ArrayList<SheetsBean>();
            in.readList(this.sheets, SheetsBean.class.getClassLoader());
        }

        /**
         * Framework entry point for unparceling: createFromParcel hands the Parcel to the
         * protected constructor, and newArray returns an array of the requested size whose slots
         * are all null.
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


        /**
         * One sheet with descriptive strings, a judge-level list, an item list, and six more
         * fields from typeScore to judgmentName. In its Parcel layout those six fields come after
         * both lists.
         */
        public static class SheetsBean implements Parcelable {

            private int id;
            private String name;
            private String instructions;
            private List<EvaluationJudgeLevelsBean> evaluationJudgeLevels;
            private List<EvaluationItemsBean> evaluationItems;

            /**
             * These six fields are never set by a constructor from code; they stay 0 or null until
             * a setter is called or a Parcel is read.
             */
            private int typeScore;
            private String evaluation;
            private int judgment;
            private int completionDegree;
            private int sheetScore;
            private String judgmentName;

            public String getJudgmentName() {
                return judgmentName;
            }

            public void setJudgmentName(String judgmentName) {
                this.judgmentName = judgmentName;
            }

            public int getSheetScore() {
                return sheetScore;
            }

            public void setSheetScore(int sheetScore) {
                this.sheetScore = sheetScore;
            }

            public int getJudgment() {
                return judgment;
            }

            public void setJudgment(int judgment) {
                this.judgment = judgment;
            }

            public int getCompletionDegree() {
                return completionDegree;
            }

            public void setCompletionDegree(int completionDegree) {
                this.completionDegree = completionDegree;
            }

            public int getTypeScore() {
                return typeScore;
            }

            public void setTypeScore(int typeScore) {
                this.typeScore = typeScore;
            }

            public String getEvaluation() {
                return evaluation;
            }

            public void setEvaluation(String evaluation) {
                this.evaluation = evaluation;
            }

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.instructions);
                dest.writeList(this.evaluationJudgeLevels);
                dest.writeList(this.evaluationItems);
                dest.writeInt(this.typeScore);
                dest.writeString(this.evaluation);
                dest.writeInt(this.judgment);
                dest.writeInt(this.completionDegree);
                dest.writeInt(this.sheetScore);
                dest.writeString(this.judgmentName);
            }

            public SheetsBean() {
            }

            /**
             * The lists sit in the middle of the layout, so the scalar fields after them can be
             * read correctly only once both nested lists have been fully consumed.
             */
            protected SheetsBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.instructions = in.readString();
                // Each list is created first because readList only adds into an existing list; the
                // matching loader lets each element be rebuilt by its own CREATOR.
                this.evaluationJudgeLevels = new ArrayList<EvaluationJudgeLevelsBean>();
                in.readList(this.evaluationJudgeLevels, EvaluationJudgeLevelsBean.class.getClassLoader());
                this.evaluationItems = new ArrayList<EvaluationItemsBean>();
                in.readList(this.evaluationItems, EvaluationItemsBean.class.getClassLoader());
                this.typeScore = in.readInt();
                this.evaluation = in.readString();
                this.judgment = in.readInt();
                this.completionDegree = in.readInt();
                this.sheetScore = in.readInt();
                this.judgmentName = in.readString();
            }

            /**
             * Used by readList in RecordsBean to rebuild each sheet; newArray gives an array of
             * null slots of the requested size.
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
             * A flat bean of seven ints and one string with no nested lists, so its Parcel layout
             * is a straight sequence. judgeName, in third place, is the only value read with
             * readString.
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
                 * Lets readList in SheetsBean rebuild each judge level from its slice of the
                 * Parcel.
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
             * One item with a name, instructions, a list of score options, and two ints that are
             * written after that list.
             */
            public static class EvaluationItemsBean implements Parcelable {

                private int id;
                private String itemName;
                private String instructions;
                private List<EvaluationScoresBean> evaluationScores;

                /**
                 * Set only through their setters or when read from a Parcel; they sit after
                 * evaluationScores in the layout, so they are read only once the whole score list
                 * has been consumed.
                 */
                private int itemScore;
                private int scoreId;

                public int getItemScore() {
                    return itemScore;
                }

                public void setItemScore(int itemScore) {
                    this.itemScore = itemScore;
                }

                public int getScoreId() {
                    return scoreId;
                }

                public void setScoreId(int scoreId) {
                    this.scoreId = scoreId;
                }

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
                    dest.writeList(this.evaluationScores);
                    dest.writeInt(this.itemScore);
                    dest.writeInt(this.scoreId);
                }

                public EvaluationItemsBean() {
                }

                protected EvaluationItemsBean(Parcel in) {
                    this.id = in.readInt();
                    this.itemName = in.readString();
                    this.instructions = in.readString();
                    this.evaluationScores = new ArrayList<EvaluationScoresBean>();
                    in.readList(this.evaluationScores, EvaluationScoresBean.class.getClassLoader());
                    this.itemScore = in.readInt();
                    this.scoreId = in.readInt();
                }

                /**
                 * Lets readList in SheetsBean rebuild each item, which in turn rebuilds its score
                 * options through EvaluationScoresBean.CREATOR.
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
                 * A single score option with its parent item id, a standard text, a score, and the
                 * only boolean in the tree.
                 */
                public static class EvaluationScoresBean implements Parcelable {

                    private int id;
                    private int evaluationItemId;
                    private String standard;
                    private int score;
                    /**
                     * Its accessors are named isChecked and setChecked instead of following the
                     * field name directly.
                     */
                    private boolean isChecked;

                    public boolean isChecked() {
                        return isChecked;
                    }

                    public void setChecked(boolean checked) {
                        isChecked = checked;
                    }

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

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(this.id);
                        dest.writeInt(this.evaluationItemId);
                        dest.writeString(this.standard);
                        dest.writeInt(this.score);
                        // The flag is stored as a single byte, 1 for true and 0 for false, placed
                        // after score in the layout.
                        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
                    }

                    public EvaluationScoresBean() {
                    }

                    protected EvaluationScoresBean(Parcel in) {
                        this.id = in.readInt();
                        this.evaluationItemId = in.readInt();
                        this.standard = in.readString();
                        this.score = in.readInt();
                        // Any nonzero byte reads back as true, so a written 1 gives true and 0
                        // gives false.
                        this.isChecked = in.readByte() != 0;
                    }

                    /**
                     * Lets readList in EvaluationItemsBean rebuild each score option, including
                     * its checked flag.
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
