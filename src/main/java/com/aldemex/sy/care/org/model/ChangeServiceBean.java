/*
 * Request body for a service-level change, filled through setters only and then serialised. It
 * carries the grade's id and its display text, plus day and month package prices.
 */
package com.aldemex.sy.care.org.model;

/**
 * Service-level change application sent as JSON (type 2).
 */
public class ChangeServiceBean {
    private int type;
    private int memberId;
    private int orgId;
    private String expectDate;
    private String reason;
    private double packageAmountDay;
    private double packageAmountMonth;
    /**
     * Id and text of the grade are set separately, so the caller must keep serviceGradeId and
     * serviceGrade describing the same grade.
     */
    private int serviceGradeId;
    private String serviceGrade;

    public void setType(int type) {
        this.type = type;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setPackageAmountDay(double packageAmountDay) {
        this.packageAmountDay = packageAmountDay;
    }

    public void setPackageAmountMonth(double packageAmountMonth) {
        this.packageAmountMonth = packageAmountMonth;
    }

    public void setServiceGradeId(int serviceGradeId) {
        this.serviceGradeId = serviceGradeId;
    }

    public void setServiceGrade(String serviceGrade) {
        this.serviceGrade = serviceGrade;
    }
}
