/*
 * Holds the details of one resident. The id card number, birthday, bed, contract name and nurse
 * level are strings; the contract type is an int whose values this class does not define.
 */
package com.aldemex.sy.care.org.model;

/**
 * Details of a resident (orgMember/{orgId}/{memberId}).
 */
public class OlderInfoBean {
    private String idCard;
    private String birthday;
    private String bedName;
    private String contractName;
    private int contractType;
    private String nurseLevelName;

    public String getIdCard() {
        return idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBedName() {
        return bedName;
    }

    public String getContractName() {
        return contractName;
    }

    public int getContractType() {
        return contractType;
    }

    public String getNurseLevelName() {
        return nurseLevelName;
    }
}
