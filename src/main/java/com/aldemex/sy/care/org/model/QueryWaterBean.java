/*
 * Holds two int readings and one date string behind plain getters and setters; it does not
 * implement Parcelable, so it cannot be passed as one.
 */
package com.aldemex.sy.care.org.model;

public class QueryWaterBean {

    private int upHotWaterNumber;
    private String upTranscribeDate;
    /**
     * Stored separately from upHotWaterNumber; neither field is checked against or derived from
     * the other.
     */
    private int upWaterNumber;

    public int getUpHotWaterNumber() {
        return upHotWaterNumber;
    }

    public void setUpHotWaterNumber(int upHotWaterNumber) {
        this.upHotWaterNumber = upHotWaterNumber;
    }

    public int getUpWaterNumber() {
        return upWaterNumber;
    }

    public void setUpWaterNumber(int upWaterNumber) {
        this.upWaterNumber = upWaterNumber;
    }

    public String getUpTranscribeDate() {
        return upTranscribeDate;
    }

    public void setUpTranscribeDate(String upTranscribeDate) {
        this.upTranscribeDate = upTranscribeDate;
    }
}
