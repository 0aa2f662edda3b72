/*
 * Carries two plain counts, a total and a number still waiting; both are ints and read 0 until
 * they are set.
 */
package com.aldemex.sy.care.org.model;

/**
 * 评估老人数量model
 * */
public class AssessOlderNumModel {

    private int totalNum;
    private int waitNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }
}
