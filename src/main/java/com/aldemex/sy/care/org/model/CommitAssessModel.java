package com.aldemex.sy.care.org.model;

import android.os.Parcel;

/**
 * Assessment sent as JSON when it is finished (evaluation/commitRecord). It is a QueryAssessModel
 * (the same record as it is read back) plus who it is for and its status; the sheets, items,
 * scores and judge levels are QueryAssessModel's nested beans. Passed between the assessment
 * screens in a Bundle.
 */
public class CommitAssessModel extends QueryAssessModel {
    private Integer advisoryId;
    private Integer customerId;
    private Integer otherCustomerId;
    private int status;

    public CommitAssessModel() {
    }

    public void setAdvisoryId(Integer advisoryId) {
        this.advisoryId = advisoryId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setOtherCustomerId(Integer otherCustomerId) {
        this.otherCustomerId = otherCustomerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Takes the result as the text "1" (passed) or "0" (not passed).
     */
    public void setEvaluationResult(String evaluationResult) {
        setEvaluationResult(evaluationResult == null ? null : Integer.valueOf(evaluationResult));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.advisoryId);
        dest.writeValue(this.customerId);
        dest.writeValue(this.otherCustomerId);
        dest.writeInt(this.status);
    }

    protected CommitAssessModel(Parcel in) {
        super(in);
        this.advisoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.otherCustomerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readInt();
    }

    public static final Creator<CommitAssessModel> CREATOR = new Creator<CommitAssessModel>() {
        @Override
        public CommitAssessModel createFromParcel(Parcel source) {
            return new CommitAssessModel(source);
        }

        @Override
        public CommitAssessModel[] newArray(int size) {
            return new CommitAssessModel[size];
        }
    };

    /**
     * The standard used, as QueryAssessModel's bean plus its id. SheetsBean and the beans below it
     * are QueryAssessModel's.
     */
    public static class EvaluationStandardBean extends QueryAssessModel.EvaluationStandardBean {
        private int id;

        public EvaluationStandardBean() {
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.id);
        }

        protected EvaluationStandardBean(Parcel in) {
            super(in);
            this.id = in.readInt();
        }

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
}
