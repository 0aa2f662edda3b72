/*
 * Builds the request body for changing an existing booking. The caller fills it one setter per
 * field with the booked person's details, a second person's details, the chosen bed with its fees,
 * the stay dates, a deposit and a remark. The class has setters and no getters, so its values are
 * not read back through its own methods.
 */
package com.aldemex.sy.care.org.model;

/**
 * Body of the booking edit request (reservation/modifyReservation).
 */
public class EditBookingBean {
    private int id;
    private int customerId;
    private int orgId;
    private String name;
    private int sex;
    private String birthday;
    private String phone;
    private int idCardType;
    private String idCard;
    /**
     * careType, blockRoom and bedId are Integer rather than int, so each can be left null when not
     * chosen. The int fields, such as sex or idCardType, fall back to 0 when never set.
     */
    private Integer careType;
    private String province;
    private String city;
    private String area;
    private String kosekiProvince;
    private String kosekiCity;
    /**
     * The reserve* fields hold relation, name, phone, sex and id card for a second person
     * alongside the customer fields above. That person has their own id-card type.
     */
    private int reserveRelation;
    private String reserveName;
    private String reservePhone;
    private int reserveSex;
    private String reserveIdCard;
    private int reserveIdCardType;
    private Integer blockRoom;
    private String bed;
    private Integer bedId;
    /**
     * Bed fees by day and by month are separate doubles set independently, and nothing here
     * derives one from the other.
     */
    private double bedFeeDay;
    private double bedFeeMonth;
    /**
     * startDate, stayDate and birthday are plain strings, so whatever format the caller builds is
     * kept unchanged.
     */
    private String startDate;
    private String stayDate;
    private double deposit;
    private String remark;

    public void setId(int id) {
        this.id = id;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCareType(Integer careType) {
        this.careType = careType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setKosekiProvince(String kosekiProvince) {
        this.kosekiProvince = kosekiProvince;
    }

    public void setKosekiCity(String kosekiCity) {
        this.kosekiCity = kosekiCity;
    }

    public void setReserveRelation(int reserveRelation) {
        this.reserveRelation = reserveRelation;
    }

    public void setReserveName(String reserveName) {
        this.reserveName = reserveName;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }

    public void setReserveSex(int reserveSex) {
        this.reserveSex = reserveSex;
    }

    public void setReserveIdCard(String reserveIdCard) {
        this.reserveIdCard = reserveIdCard;
    }

    public void setReserveIdCardType(int reserveIdCardType) {
        this.reserveIdCardType = reserveIdCardType;
    }

    public void setBlockRoom(Integer blockRoom) {
        this.blockRoom = blockRoom;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setBedId(Integer bedId) {
        this.bedId = bedId;
    }

    public void setBedFeeDay(double bedFeeDay) {
        this.bedFeeDay = bedFeeDay;
    }

    public void setBedFeeMonth(double bedFeeMonth) {
        this.bedFeeMonth = bedFeeMonth;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStayDate(String stayDate) {
        this.stayDate = stayDate;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
