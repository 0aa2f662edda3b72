/*
 * Reads one apartment resident's assessment history as a list of RecordsBean rows, each holding
 * one assessment's date, name, number, type, level and result. Only getters are declared, so the
 * fields are filled by whatever deserializes the class; records stays null if never filled.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Assessment history of one apartment resident (evaluation/getCurriculumVitae).
 */
public class ApartmentAssessHistroyBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One past assessment.
     */
    public static class RecordsBean {
        private String evaluationDate;
        private int evaluationLx;
        private String evaluationName;
        private String evaluationNumber;
        /**
         * Boxed, so it can be null while the other numeric fields read 0 when absent.
         */
        private Integer evaluationResult;
        private int evaluationType;
        private int judgmentLevelResult;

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

        public Integer getEvaluationResult() {
            return evaluationResult;
        }

        public int getEvaluationType() {
            return evaluationType;
        }

        public int getJudgmentLevelResult() {
            return judgmentLevelResult;
        }
    }
}
