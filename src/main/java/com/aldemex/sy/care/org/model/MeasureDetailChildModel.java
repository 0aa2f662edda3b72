/*
 * Holds a label/value pair with an int type, fixed at construction, plus six optional blood
 * pressure averages: overall, daytime and night, each for systolic and diastolic. Implementing
 * Serializable is what lets MeasureDetailParentModel put these rows into a Parcel through
 * writeList, which writes them as serialized objects.
 */
package com.aldemex.sy.care.org.model;

import java.io.Serializable;

public class MeasureDetailChildModel implements Serializable {
    private String leftText;
    private String rightText;
    private int type ;

    /**
     * Boxed Double so that null can mean a value was never set; unboxing a null into a double
     * throws NullPointerException.
     */
    private Double avgSystolicPressure;     // 收缩压平均值
    private Double avgDiastolicPressure ;  // 舒张压平均值
    private Double daytimeSystolicPressure ;//白天收缩压平均值
    private Double daytimeDiastolicPressure ; //白天舒张压平均值
    private Double nightSystolicPressure ;  //夜间收缩压平均值
    private Double nightDiastolicPressure ; //夜间舒张压平均值

    /**
     * The only constructor; leftText, rightText and type have no setters, so they keep these
     * values for the object's life.
     */
    public MeasureDetailChildModel( String leftText, String rightText,int type) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.type = type;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public int getType() {
        return type;
    }

    public Double getAvgSystolicPressure() {
        return avgSystolicPressure;
    }

    public void setAvgSystolicPressure(Double avgSystolicPressure) {
        this.avgSystolicPressure = avgSystolicPressure;
    }

    public Double getAvgDiastolicPressure() {
        return avgDiastolicPressure;
    }

    public void setAvgDiastolicPressure(Double avgDiastolicPressure) {
        this.avgDiastolicPressure = avgDiastolicPressure;
    }

    public Double getDaytimeSystolicPressure() {
        return daytimeSystolicPressure;
    }

    public void setDaytimeSystolicPressure(Double daytimeSystolicPressure) {
        this.daytimeSystolicPressure = daytimeSystolicPressure;
    }

    public Double getDaytimeDiastolicPressure() {
        return daytimeDiastolicPressure;
    }

    public void setDaytimeDiastolicPressure(Double daytimeDiastolicPressure) {
        this.daytimeDiastolicPressure = daytimeDiastolicPressure;
    }

    public Double getNightSystolicPressure() {
        return nightSystolicPressure;
    }

    public void setNightSystolicPressure(Double nightSystolicPressure) {
        this.nightSystolicPressure = nightSystolicPressure;
    }

    public Double getNightDiastolicPressure() {
        return nightDiastolicPressure;
    }

    public void setNightDiastolicPressure(Double nightDiastolicPressure) {
        this.nightDiastolicPressure = nightDiastolicPressure;
    }
}
