/*
 * Carries a person and their assessment history between screens as a Parcel, with two kinds of
 * nested history list. The top level holds personal data and a list of contracts, each contract
 * with its own list of assessment records. A separate list holds the assessments made before any
 * contract. writeToParcel writes the fields from the top down and the nested CREATORs rebuild each
 * list element, so every level must keep its write and read order matched.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Resident or customer with the assessment history (evaluation/getEvaluation/his). Passed on in a
 * Bundle to add or open an assessment.
 */
public class AssessDetailModel implements Parcelable {
    private int memberId;
    private int advisoryId;
    private String memberName;
    private int sex;
    private int age;
    private String birthday;
    private String idCard;
    private String bedName;
    private int memberStatus;
    private String serviceName;
    /**
     * evaluationTimes is a stored count, not the size of either history list. Nothing here keeps
     * it in step with the lists.
     */
    private int evaluationTimes;
    /**
     * Either list may be null. writeTypedList writes a -1 marker for a null list and
     * createTypedArrayList turns it back into null, so callers must check before iterating.
     */
    private List<ContractEvaluationHisBean> contractEvaluationHis;
    private List<BeforeContractHisBean> beforeContractHis;

    /**
     * Empty constructor. With no setters, the fields keep Java defaults (0 and null) unless they
     * are read from a Parcel.
     */
    public AssessDetailModel() {
    }

    public int getMemberId() {
        return memberId;
    }

    public int getAdvisoryId() {
        return advisoryId;
    }

    public String getMemberName() {
        return memberName;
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

    public String getIdCard() {
        return idCard;
    }

    public String getBedName() {
        return bedName;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getEvaluationTimes() {
        return evaluationTimes;
    }

    public List<ContractEvaluationHisBean> getContractEvaluationHis() {
        return contractEvaluationHis;
    }

    public List<BeforeContractHisBean> getBeforeContractHis() {
        return beforeContractHis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.memberId);
        dest.writeInt(this.advisoryId);
        dest.writeString(this.memberName);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.idCard);
        dest.writeString(this.bedName);
        dest.writeInt(this.memberStatus);
        dest.writeString(this.serviceName);
        dest.writeInt(this.evaluationTimes);
        // writeTypedList writes each element through that element's own writeToParcel, so the
        // nested classes set their own layout inside this stream.
        dest.writeTypedList(this.contractEvaluationHis);
        dest.writeTypedList(this.beforeContractHis);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Each list is rebuilt with the CREATOR of its
     * element class, so the element types here must match those used when writing.
     */
    protected AssessDetailModel(Parcel in) {
        this.memberId = in.readInt();
        this.advisoryId = in.readInt();
        this.memberName = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.birthday = in.readString();
        this.idCard = in.readString();
        this.bedName = in.readString();
        this.memberStatus = in.readInt();
        this.serviceName = in.readString();
        this.evaluationTimes = in.readInt();
        // contractEvaluationHis is read before beforeContractHis to mirror the write order.
        // Swapping them would rebuild each list with the wrong element class.
        this.contractEvaluationHis = in.createTypedArrayList(ContractEvaluationHisBean.CREATOR);
        this.beforeContractHis = in.createTypedArrayList(BeforeContractHisBean.CREATOR);
    }

    /**
     * Rebuilds the whole tree from a Bundle: this CREATOR calls the constructor, which calls the
     * nested CREATORs for each list.
     */
    public static final Creator<AssessDetailModel> CREATOR = new Creator<AssessDetailModel>() {
        @Override
        public AssessDetailModel createFromParcel(Parcel source) {
            return new AssessDetailModel(source);
        }

        @Override
        public AssessDetailModel[] newArray(int size) {
            return new AssessDetailModel[size];
        }
    };

    /**
     * One assessment made before any contract.
     */
    public static class BeforeContractHisBean implements Parcelable {
        /**
         * Has the same six fields and layout as EvaluationRecordsListBean, but is a separate type,
         * so a list of one cannot be assigned to a field of the other.
         */
        private String evaluationDate;
        private int evaluationLx;
        private String evaluationName;
        private String evaluationNumber;
        private int judgmentLevelResult;
        private String serviceName;

        public BeforeContractHisBean() {
        }

        public String getEvaluationDate() {
            return evaluationDate;
        }

        public int getEvaluationLx() {
            return evaluationLx;
        }

        public String getEvaluationName() {
            return evaluationName;
        }

        public String getEvaluationNumber() {
            return evaluationNumber;
        }

        public int getJudgmentLevelResult() {
            return judgmentLevelResult;
        }

        public String getServiceName() {
            return serviceName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.evaluationDate);
            dest.writeInt(this.evaluationLx);
            dest.writeString(this.evaluationName);
            dest.writeString(this.evaluationNumber);
            dest.writeInt(this.judgmentLevelResult);
            dest.writeString(this.serviceName);
        }

        protected BeforeContractHisBean(Parcel in) {
            this.evaluationDate = in.readString();
            this.evaluationLx = in.readInt();
            this.evaluationName = in.readString();
            this.evaluationNumber = in.readString();
            this.judgmentLevelResult = in.readInt();
            this.serviceName = in.readString();
        }

        public static final Creator<BeforeContractHisBean> CREATOR = new Creator<BeforeContractHisBean>() {
            @Override
            public BeforeContractHisBean createFromParcel(Parcel source) {
                return new BeforeContractHisBean(source);
            }

            @Override
            public BeforeContractHisBean[] newArray(int size) {
                return new BeforeContractHisBean[size];
            }
        };
    }

    /**
     * One contract with the assessments made under it.
     */
    public static class ContractEvaluationHisBean implements Parcelable {
        /**
         * A contract holds its own bedName, separate from the top-level bedName, so the two fields
         * can carry different beds.
         */
        private String contractNumber;
        private String contractType;
        private String bedName;
        private List<EvaluationRecordsListBean> evaluationRecordsList;

        public ContractEvaluationHisBean() {
        }

        public String getContractNumber() {
            return contractNumber;
        }

        public String getContractType() {
            return contractType;
        }

        public String getBedName() {
            return bedName;
        }

        public List<EvaluationRecordsListBean> getEvaluationRecordsList() {
            return evaluationRecordsList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.contractNumber);
            dest.writeString(this.contractType);
            dest.writeString(this.bedName);
            dest.writeTypedList(this.evaluationRecordsList);
        }

        protected ContractEvaluationHisBean(Parcel in) {
            this.contractNumber = in.readString();
            this.contractType = in.readString();
            this.bedName = in.readString();
            // A null record list, written as -1, is read back as null, so a contract with no
            // records may yield null instead of an empty list.
            this.evaluationRecordsList = in.createTypedArrayList(EvaluationRecordsListBean.CREATOR);
        }

        public static final Creator<ContractEvaluationHisBean> CREATOR = new Creator<ContractEvaluationHisBean>() {
            @Override
            public ContractEvaluationHisBean createFromParcel(Parcel source) {
                return new ContractEvaluationHisBean(source);
            }

            @Override
            public ContractEvaluationHisBean[] newArray(int size) {
                return new ContractEvaluationHisBean[size];
            }
        };

        /**
         * One assessment made under the contract.
         */
        public static class EvaluationRecordsListBean implements Parcelable {
            /**
             * The fields match BeforeContractHisBean one for one, so an assessment under a
             * contract carries the same six values.
             */
            private String evaluationDate;
            private int evaluationLx;
            private String evaluationName;
            private String evaluationNumber;
            private int judgmentLevelResult;
            private String serviceName;

            public EvaluationRecordsListBean() {
            }

            public String getEvaluationDate() {
                return evaluationDate;
            }

            public int getEvaluationLx() {
                return evaluationLx;
            }

            public String getEvaluationName() {
                return evaluationName;
            }

            public String getEvaluationNumber() {
                return evaluationNumber;
            }

            public int getJudgmentLevelResult() {
                return judgmentLevelResult;
            }

            public String getServiceName() {
                return serviceName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.evaluationDate);
                dest.writeInt(this.evaluationLx);
                dest.writeString(this.evaluationName);
                dest.writeString(this.evaluationNumber);
                dest.writeInt(this.judgmentLevelResult);
                dest.writeString(this.serviceName);
            }

            protected EvaluationRecordsListBean(Parcel in) {
                this.evaluationDate = in.readString();
                this.evaluationLx = in.readInt();
                this.evaluationName = in.readString();
                this.evaluationNumber = in.readString();
                this.judgmentLevelResult = in.readInt();
                this.serviceName = in.readString();
            }

            /**
             * createTypedArrayList in the enclosing class calls this CREATOR once per record when
             * a contract is rebuilt.
             */
            public static final Creator<EvaluationRecordsListBean> CREATOR = new Creator<EvaluationRecordsListBean>() {
                @Override
                public EvaluationRecordsListBean createFromParcel(Parcel source) {
                    return new EvaluationRecordsListBean(source);
                }

                @Override
                public EvaluationRecordsListBean[] newArray(int size) {
                    return new EvaluationRecordsListBean[size];
                }
            };
        }
    }
}
