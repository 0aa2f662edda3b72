/*
 * Holds one page of assessed residents: the page count and the rows for this page. The fields are
 * read through getters only.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Page of assessed residents (evaluation/showRecords).
 */
public class AssessPreviewModel {
    /**
     * pages is a stored count, not derived from records.size(). A page can hold many records.
     */
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One assessed resident. memberStatus is a status code as text, e.g. "300".
     */
    public static class RecordsBean {
        private int memberId;
        /**
         * Each row gives both memberId and advisoryId, the same pair that AssessDetailModel
         * carries, so a row's ids can be passed across when details are opened.
         */
        private int advisoryId;
        private String name;
        private int sex;
        private int age;
        private String bedName;
        private String evaluationDate;
        private int evaluationTimes;
        private int judgmentLevelResult;
        /**
         * memberStatus is text here but an int in AssessDetailModel, so comparing the two needs a
         * conversion, e.g. "300" against 300.
         */
        private String memberStatus;
        private String serviceName;

        public int getMemberId() {
            return memberId;
        }

        public int getAdvisoryId() {
            return advisoryId;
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

        public String getBedName() {
            return bedName;
        }

        public String getEvaluationDate() {
            return evaluationDate;
        }

        public int getEvaluationTimes() {
            return evaluationTimes;
        }

        public int getJudgmentLevelResult() {
            return judgmentLevelResult;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public String getServiceName() {
            return serviceName;
        }
    }
}
