package com.aldemex.sy.care.org.model;

/**
 * Query of a customer's phone number by name and id card (customerBase/queryObj).
 */
public class PhoneBean {
    private int orgId;
    private String name;
    private String idCard;

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
