/*
 * Collects the body of a request that updates one stored measurement: the record and organisation
 * ids plus ten vital-sign readings, set one by one and exposed through no getters.
 */
package com.aldemex.sy.care.org.model;

/**
 * Body of the measurement edit request (measurement/update).
 */
public class EditMeasureBean {
    private int id;
    private int orgId;
    /**
     * Every reading is a String rather than a number, so it keeps the text the caller gives, such
     * as "36.5" for temperature. A reading never set stays null instead of 0.
     */
    private String height;
    private String weight;
    /**
     * Blood pressure is split into its low and high values, each set separately.
     */
    private String bloodPressureLow;
    private String bloodPressureHigh;
    private String bloodOxygen;
    private String pulseRate;
    private String heartRate;
    private String bodyTemp;
    private String breathRate;
    private String bloodSugar;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBloodPressureLow(String bloodPressureLow) {
        this.bloodPressureLow = bloodPressureLow;
    }

    public void setBloodPressureHigh(String bloodPressureHigh) {
        this.bloodPressureHigh = bloodPressureHigh;
    }

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setPulseRate(String pulseRate) {
        this.pulseRate = pulseRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setBodyTemp(String bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public void setBreathRate(String breathRate) {
        this.breathRate = breathRate;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }
}
