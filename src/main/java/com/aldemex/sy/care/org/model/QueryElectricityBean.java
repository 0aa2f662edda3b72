/*
 * Holds one int reading and one date string behind plain getters and setters, with no validation
 * or parceling.
 */
package com.aldemex.sy.care.org.model;

public class QueryElectricityBean {
    private int upElectricityNumber;
    /**
     * Kept as a String, so whatever date text is set is stored unparsed.
     */
    private String upTranscribeDate;

    public String getUpTranscribeDate() {
        return upTranscribeDate;
    }

    public void setUpTranscribeDate(String upTranscribeDate) {
        this.upTranscribeDate = upTranscribeDate;
    }

    public int getUpElectricityNumber() {
        return upElectricityNumber;
    }

    public void setUpElectricityNumber(int upElectricityNumber) {
        this.upElectricityNumber = upElectricityNumber;
    }
}
