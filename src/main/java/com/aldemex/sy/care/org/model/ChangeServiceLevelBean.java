/*
 * Pairs a judgment level's numeric result with its display name; each field is set on its own, and
 * nothing here ties the two together.
 */
package com.aldemex.sy.care.org.model;

public class ChangeServiceLevelBean {

    /**
     * Primitive int, so it reads 0 until it is set.
     */
    private int judgmentLevelResult;
    private String judgmentLevelName;

    public int getJudgmentLevelResult() {
        return judgmentLevelResult;
    }

    public void setJudgmentLevelResult(int judgmentLevelResult) {
        this.judgmentLevelResult = judgmentLevelResult;
    }

    public String getJudgmentLevelName() {
        return judgmentLevelName;
    }

    public void setJudgmentLevelName(String judgmentLevelName) {
        this.judgmentLevelName = judgmentLevelName;
    }
}
