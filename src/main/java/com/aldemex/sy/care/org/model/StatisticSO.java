/*
 * Has setters only, so it is filled in and then written out as the request. orgId is a primitive
 * and holds 0 until set, while the boxed filters, days and the text fields stay null until a
 * setter gives them a value.
 */
package com.aldemex.sy.care.org.model;

/**
 * Search object of the measure statistics endpoints; a null id means all.
 */
public class StatisticSO {
    private int orgId;
    private Integer floorId;
    private Integer unitId;
    private Integer roomId;
    private Integer memberId;
    private String name;
    private Integer days;
    private String startTime;
    private String endTime;

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setFloorId(Integer floorId) {
        this.floorId = floorId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Passing null puts the day count back to unset.
     */
    public void setDays(Integer days) {
        this.days = days;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
