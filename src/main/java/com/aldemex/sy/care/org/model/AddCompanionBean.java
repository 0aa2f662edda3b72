/*
 * Plain mutable bean: each of its thirteen private fields has a getter and a setter that store and
 * return the value with no checks, conversion or copying. Dates and times are Strings, so their
 * format is whatever the caller sets, and nothing here parses or compares them.
 */
package com.aldemex.sy.care.org.model;

public class AddCompanionBean {
    /**
     * Cost, date and time values are held as text; gobackTime and gooutTime are not checked
     * against each other or against gooutDate.
     */
    private String costSituation;
    private String gobackTime;
    private String gooutDate;
    private String gooutCauseName;
    private String gooutReasons;
    private String gooutTime;
    /**
     * memberId is a String while orgId, roomId and gooutCauseId are ints, so callers must pass the
     * member id in text form.
     */
    private String memberId;
    private String memberName;
    private String remark;
    /**
     * id is a boxed Integer, so it stays null until set, whereas the int fields below default to 0
     * when never set; a null id is therefore distinct from an id of 0.
     */
    private Integer id;
    /**
     * gooutCauseId and gooutCauseName are set separately; nothing keeps the id and the name in
     * agreement.
     */
    private int gooutCauseId;
    private int orgId;
    private int roomId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCostSituation() {
        return costSituation;
    }

    public void setCostSituation(String costSituation) {
        this.costSituation = costSituation;
    }

    public String getGobackTime() {
        return gobackTime;
    }

    public void setGobackTime(String gobackTime) {
        this.gobackTime = gobackTime;
    }

    public String getGooutDate() {
        return gooutDate;
    }

    public void setGooutDate(String gooutDate) {
        this.gooutDate = gooutDate;
    }

    public String getGooutCauseName() {
        return gooutCauseName;
    }

    public void setGooutCauseName(String gooutCauseName) {
        this.gooutCauseName = gooutCauseName;
    }

    public String getGooutReasons() {
        return gooutReasons;
    }

    public void setGooutReasons(String gooutReasons) {
        this.gooutReasons = gooutReasons;
    }

    public String getGooutTime() {
        return gooutTime;
    }

    public void setGooutTime(String gooutTime) {
        this.gooutTime = gooutTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getGooutCauseId() {
        return gooutCauseId;
    }

    public void setGooutCauseId(int gooutCauseId) {
        this.gooutCauseId = gooutCauseId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
