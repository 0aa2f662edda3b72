/*
 * Read-only header data for one resident: name, sex as text, age, identity number, room and a type
 * code, all exposed through getters only.
 */
package com.aldemex.sy.care.org.model;

/**
 * Header data of one resident on the measurement screens (api/measuration/v1/findById).
 */
public class ApartmentOlderMeasureDescBean {
    private String memberName;
    private String sex;
    /**
     * Age is a bare int here, while ApartmentMeasureNeedBean keeps age as text with its unit.
     */
    private int age;
    private String idNum;
    private String room;
    private int type;

    public String getMemberName() {
        return memberName;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getRoom() {
        return room;
    }

    public int getType() {
        return type;
    }
}
