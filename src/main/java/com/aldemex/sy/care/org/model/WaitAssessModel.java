package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of assessments waiting to be done.
 */
public class WaitAssessModel {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        private int id;
        private int memberId;
        private String memberName;
        private int sex;
        private int age;
        private String bedName;
        private int advisoryId;
        private int customerId;
        private Integer otherCustomerId;
        private String createTime;
        private int evaluationLx;
        private int evaluationTimes;
        private String evaluationTypeName;
        private int judgmentLevel;
        private Long questionTemplateId;
        private String questionTemplateName;

        public int getId() {
            return id;
        }

        public int getMemberId() {
            return memberId;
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

        public String getBedName() {
            return bedName;
        }

        public int getAdvisoryId() {
            return advisoryId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public Integer getOtherCustomerId() {
            return otherCustomerId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEvaluationLx() {
            return evaluationLx;
        }

        public int getEvaluationTimes() {
            return evaluationTimes;
        }

        public String getEvaluationTypeName() {
            return evaluationTypeName;
        }

        public int getJudgmentLevel() {
            return judgmentLevel;
        }

        public Long getQuestionTemplateId() {
            return questionTemplateId;
        }

        public String getQuestionTemplateName() {
            return questionTemplateName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.memberId);
            dest.writeString(this.memberName);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.bedName);
            dest.writeInt(this.advisoryId);
            dest.writeInt(this.customerId);
            dest.writeValue(this.otherCustomerId);
            dest.writeString(this.createTime);
            dest.writeInt(this.evaluationLx);
            dest.writeInt(this.evaluationTimes);
            dest.writeString(this.evaluationTypeName);
            dest.writeInt(this.judgmentLevel);
            dest.writeValue(this.questionTemplateId);
            dest.writeString(this.questionTemplateName);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.memberId = in.readInt();
            this.memberName = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.bedName = in.readString();
            this.advisoryId = in.readInt();
            this.customerId = in.readInt();
            this.otherCustomerId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.createTime = in.readString();
            this.evaluationLx = in.readInt();
            this.evaluationTimes = in.readInt();
            this.evaluationTypeName = in.readString();
            this.judgmentLevel = in.readInt();
            this.questionTemplateId = (Long) in.readValue(Long.class.getClassLoader());
            this.questionTemplateName = in.readString();
        }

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
    }
}
