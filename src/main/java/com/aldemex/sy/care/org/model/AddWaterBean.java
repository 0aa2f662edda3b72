/*
 * Plain mutable bean: each of its nine private fields has a getter and a setter that store and
 * return the value with no checks.
 */
package com.aldemex.sy.care.org.model;

public class AddWaterBean {

    /**
     * The two numbers are Strings while the two prices are doubles, so any amount built from them
     * needs parsing outside this class; nothing here multiplies or validates them.
     */
    private String hotWaterNumber;
    private String remark;
    private String transcribeDate;
    private String waterNumber;
    private int orgId;
    /**
     * Prices are primitive doubles, so an unset price reads as 0.0 and cannot be told apart from a
     * real zero.
     */
    private double hotWaterPrice;
    private int roomId;
    /**
     * signId is text while orgId and roomId are ints.
     */
    private String signId;
    private double waterPrice;

    public String getHotWaterNumber() {
        return hotWaterNumber;
    }

    public void setHotWaterNumber(String hotWaterNumber) {
        this.hotWaterNumber = hotWaterNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTranscribeDate() {
        return transcribeDate;
    }

    public void setTranscribeDate(String transcribeDate) {
        this.transcribeDate = transcribeDate;
    }

    public String getWaterNumber() {
        return waterNumber;
    }

    public void setWaterNumber(String waterNumber) {
        this.waterNumber = waterNumber;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public double getHotWaterPrice() {
        return hotWaterPrice;
    }

    public void setHotWaterPrice(double hotWaterPrice) {
        this.hotWaterPrice = hotWaterPrice;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public double getWaterPrice() {
        return waterPrice;
    }

    public void setWaterPrice(double waterPrice) {
        this.waterPrice = waterPrice;
    }
}
