/*
 * Pairs a text label and an int type, both fixed by the constructor and read-only, with six Double
 * pressure values that start null and are filled later through setters. Some fields are declared
 * between methods, but Java initialises all of them before the constructor body runs, so their
 * position has no effect.
 */
package com.aldemex.sy.care.org.model;

public class AddMeasureChildModel {
    private String leftText;
    private String rightText;
    /**
     * type is stored as given; no range of values is enforced here.
     */
    private int type;
    /**
     * Each pressure field is a boxed Double, so a value never set reads back as null rather than
     * 0.0; a caller unboxing it into a double gets a NullPointerException.
     */
    private Double avgSystolicPressure;

    /**
     * Only leftText and type come from the arguments, and neither has a setter, so both stay fixed
     * after construction.
     */
    public AddMeasureChildModel(String leftText, int type) {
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

    private Double avgDiastolicPressure;

    private Double daytimeSystolicPressure;
    /**
     * 动态血压昼间舒张压
     */
    private Double daytimeDiastolicPressure;
    private Double nightSystolicPressure;
    /**
     * 动态血压夜间舒张压
     */
    private Double nightDiastolicPressure;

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
