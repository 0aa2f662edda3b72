/*
 * Builds the body of an event save. A caller fills it through setters only, since the class has no
 * getters, and an outside component reads the fields. Each int field that is never set stays 0.
 */
package com.aldemex.sy.care.org.model;

/**
 * Body of an event save or update (event/saveOrUpdate); id is left out for a new event.
 */
public class SaveEventBean {
    /**
     * id is an Integer rather than an int so that it can stay null when setId is never called,
     * which an int field cannot do.
     */
    private Integer id;
    private int businessType;
    private int orgId;
    private int type;
    /**
     * happenTime and reportTime are strings, so their format is whatever the caller passes;
     * nothing here checks it.
     */
    private String happenTime;
    private String reportTime;
    private int originId;
    private String eventLocation;
    private int employeeId;
    private String employeeName;
    private String description;
    private int reportUserId;
    private String reportUserName;
    private String reportUserTel;
    /**
     * personName, personAge and nurseName are plain strings. personAge is text, not a number, so
     * no range check happens here.
     */
    private String personName;
    private String personAge;
    private String nurseName;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReportUserId(int reportUserId) {
        this.reportUserId = reportUserId;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public void setReportUserTel(String reportUserTel) {
        this.reportUserTel = reportUserTel;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonAge(String personAge) {
        this.personAge = personAge;
    }

    public void setNurseName(String nurseName) {
        this.nurseName = nurseName;
    }
}
