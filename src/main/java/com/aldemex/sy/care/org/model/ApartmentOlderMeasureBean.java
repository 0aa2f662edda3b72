/*
 * Groups the latest record of thirteen measurement kinds for one resident, one field per kind.
 * Every field has the type ApartmentMeasureMoreBean.MeasureInfoBean, so each kind is read through
 * the same record type. The fields are read only through getters, and there are no setters. The
 * class is not Parcelable, so it cannot be put in a Bundle as it stands.
 */
package com.aldemex.sy.care.org.model;

/**
 * Latest record of each measurement kind of one resident (api/measuration/v1/findByMemberId).
 * A kind never measured is null. Each record has the shape of ApartmentMeasureMoreBean.MeasureInfoBean.
 */
public class ApartmentOlderMeasureBean {
    /**
     * Check any of these fields for null before reading a value from it. Calling a method on a
     * kind that was never measured throws NullPointerException.
     */
    private ApartmentMeasureMoreBean.MeasureInfoBean heightWeight;
    private ApartmentMeasureMoreBean.MeasureInfoBean bloodPressure;
    private ApartmentMeasureMoreBean.MeasureInfoBean bloodSugar;
    /**
     * bloodSugar and laterBloodSugar are separate fields, so the two sugar readings arrive as two
     * independent records.
     */
    private ApartmentMeasureMoreBean.MeasureInfoBean laterBloodSugar;
    private ApartmentMeasureMoreBean.MeasureInfoBean bloodFat;
    private ApartmentMeasureMoreBean.MeasureInfoBean bloodOxygen;
    private ApartmentMeasureMoreBean.MeasureInfoBean bodyTemp;
    private ApartmentMeasureMoreBean.MeasureInfoBean waistline;
    private ApartmentMeasureMoreBean.MeasureInfoBean bmd;
    private ApartmentMeasureMoreBean.MeasureInfoBean ecgDynamic;
    private ApartmentMeasureMoreBean.MeasureInfoBean bloodPressureDynamic;
    private ApartmentMeasureMoreBean.MeasureInfoBean hearing;
    private ApartmentMeasureMoreBean.MeasureInfoBean bodyComposition;

    /**
     * Each getter returns the field as stored. No default record is made, so a null passes
     * straight to the caller.
     */
    public ApartmentMeasureMoreBean.MeasureInfoBean getHeightWeight() {
        return heightWeight;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBloodPressure() {
        return bloodPressure;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBloodSugar() {
        return bloodSugar;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getLaterBloodSugar() {
        return laterBloodSugar;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBloodFat() {
        return bloodFat;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBloodOxygen() {
        return bloodOxygen;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBodyTemp() {
        return bodyTemp;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getWaistline() {
        return waistline;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBmd() {
        return bmd;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getEcgDynamic() {
        return ecgDynamic;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBloodPressureDynamic() {
        return bloodPressureDynamic;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getHearing() {
        return hearing;
    }

    public ApartmentMeasureMoreBean.MeasureInfoBean getBodyComposition() {
        return bodyComposition;
    }
}
