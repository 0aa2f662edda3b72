/*
 * Holds two values, an integer business type and a string dictionary code, with plain getters and
 * setters and no other behavior.
 */
package com.aldemex.sy.care.org.model;

public class VersionBean {

    private int businessType;
    private String dictionaryCode;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getDictionaryCode() {
        return dictionaryCode;
    }

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }
}
