/*
 * Request item filled through setters only and never read back here. quantity and amount are
 * independent fields, so amount is whatever the caller computed, not derived from quantity.
 */
package com.aldemex.sy.care.org.model;

/**
 * One value-added service registration; a list of them is sent as a JSON array.
 */
public class CommitNewAddServiceModel {
    private int orgId;
    private int memberId;
    private int costItemId;
    private int quantity;
    private double amount;
    /**
     * registerTime and remark are plain strings with no format applied here.
     */
    private String registerTime;
    private String remark;

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setCostItemId(int costItemId) {
        this.costItemId = costItemId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
