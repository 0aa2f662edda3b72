/*
 * Holds one title/value text row with an int type tag, filled either all at once through the
 * three-argument constructor or field by field after the no-argument one.
 */
package com.aldemex.sy.care.org.model;

public class CustomerDetailChildModel {
    private String leftText;//标题
    private String rightText;//值
    /**
     * Any int is accepted; nothing here checks or reads its value.
     */
    private int type;

    public CustomerDetailChildModel(String leftText, String rightText, int type) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.type = type;
    }

    public CustomerDetailChildModel() {
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setType(int type) {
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

}
