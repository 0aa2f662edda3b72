/*
 * Holds one room's electricity meter reading for an add request: the reading number, price,
 * remark, signId and transcription date, keyed by organisation and room ids. Only setters are
 * declared, and the int and double fields read 0 until a setter runs.
 */
package com.aldemex.sy.care.org.model;

/**
 * Electricity meter reading of a room, sent as JSON.
 */
public class AddElectricityBean {
    private String electricityNumber;
    private int orgId;
    private double price;
    private String remark;
    private int roomId;
    private String signId;
    private String transcribeDate;

    public void setElectricityNumber(String electricityNumber) {
        this.electricityNumber = electricityNumber;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setTranscribeDate(String transcribeDate) {
        this.transcribeDate = transcribeDate;
    }
}
