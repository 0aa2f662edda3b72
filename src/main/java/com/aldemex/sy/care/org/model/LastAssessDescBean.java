/*
 * Holds the latest assessment of a resident. The date, name, number and service are strings.
 * evaluationLx and judgmentLevel are int codes whose meanings this class does not define.
 */
package com.aldemex.sy.care.org.model;

/**
 * The latest assessment of a resident (evaluation/lastDetail).
 */
public class LastAssessDescBean {
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String evaluationDate;
    private String evaluationName;
    private int evaluationLx;
    private int judgmentLevel;
    private String serviceName;
    private String evaluationNumber;

    public String getEvaluationDate() {
        return evaluationDate;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public int getEvaluationLx() {
        return evaluationLx;
    }

    public int getJudgmentLevel() {
        return judgmentLevel;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getEvaluationNumber() {
        return evaluationNumber;
    }
}
