/*
 * Request body for one set of readings, filled through setters only. Whole-unit readings use
 * Integer: the two blood pressures, oxygen, pulse, heart rate and breath rate. Height, weight,
 * body temperature and blood sugar use Double, so a value such as 36.5 fits only those. The
 * identifiers orgId, empId and memberId are primitives and default to 0 if never set.
 */
package com.aldemex.sy.care.org.model;

/**
 * Measurements of one resident sent as JSON. A reading that was not taken stays null and is left out.
 */
public class CommitMeasureBean {
    private int orgId;
    private int empId;
    private int memberId;
    /**
     * A free string; no time format is applied or checked here.
     */
    private String pickTime;
    private Double height;
    private Double weight;
    /**
     * Low and high pressure are set independently, so one may hold a value while the other stays
     * null.
     */
    private Integer bloodPressureLow;
    private Integer bloodPressureHigh;
    private Integer bloodOxygen;
    private Integer pulseRate;
    private Integer heartRate;
    private Double bodyTemp;
    private Integer breathRate;
    private Double bloodSugar;

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    /**
     * Passing null to any reading setter clears a value set earlier.
     */
    public void setHeight(Double height) {
        this.height = height;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setBloodPressureLow(Integer bloodPressureLow) {
        this.bloodPressureLow = bloodPressureLow;
    }

    public void setBloodPressureHigh(Integer bloodPressureHigh) {
        this.bloodPressureHigh = bloodPressureHigh;
    }

    public void setBloodOxygen(Integer bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setPulseRate(Integer pulseRate) {
        this.pulseRate = pulseRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public void setBodyTemp(Double bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public void setBreathRate(Integer breathRate) {
        this.breathRate = breathRate;
    }

    public void setBloodSugar(Double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }
}
