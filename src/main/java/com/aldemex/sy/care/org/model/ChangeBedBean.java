/*
 * Request body for a bed change. The caller fills each field through its setter and the object is
 * then serialised; with no getters, nothing in this class reads the values back.
 */
package com.aldemex.sy.care.org.model;

/**
 * Bed change application sent as JSON (type 1). With blockRoom true, bedId holds the room id.
 */
public class ChangeBedBean {
    /**
     * Unset ints stay 0 and unset strings stay null, so a forgotten setter leaves 0 in type,
     * memberId, orgId or bedId.
     */
    private int type;
    private int memberId;
    private int orgId;
    private int bedId;
    private String bedName;
    private boolean blockRoom;
    private double bedAmountDay;
    private double bedAmountMonth;
    private String expectDate;
    private String reason;

    public void setType(int type) {
        this.type = type;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setBedId(int bedId) {
        this.bedId = bedId;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }

    public void setBlockRoom(boolean blockRoom) {
        this.blockRoom = blockRoom;
    }

    public void setBedAmountDay(double bedAmountDay) {
        this.bedAmountDay = bedAmountDay;
    }

    public void setBedAmountMonth(double bedAmountMonth) {
        this.bedAmountMonth = bedAmountMonth;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
