package com.aldemex.sy.care.org.model;

/**
 * Row of a filter popup or single-choice dialog: a text with its id, an optional second text and
 * id (e.g. a phone number), and whether it is ticked. Ids default to 0.
 */
public class CustomerFilterModel {
    public boolean isSelect;
    public int leftId;
    public String leftText;
    public int rightId;
    public String rightText;

    public int getLeftId() {
        return leftId;
    }

    public void setLeftId(int leftId) {
        this.leftId = leftId;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public int getRightId() {
        return rightId;
    }
}
