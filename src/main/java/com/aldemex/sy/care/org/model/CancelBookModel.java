/*
 * Gathers the values for one cancellation with refund as a plain bean. No field is validated or
 * converted here.
 */
package com.aldemex.sy.care.org.model;

public class CancelBookModel {

    private int customerId;
    private int id;
    private int orgId;
    /**
     * Kept as a String; no date format is checked or parsed in this class.
     */
    private String refundDate;
    private String refundRemark;
    /**
     * Held as an int code without an accompanying name, and it reads 0 when never set.
     */
    private int reason;


    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
