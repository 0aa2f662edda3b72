/*
 * Holds one form row as four mutable values: a label, a value, a hint and an int type, each with a
 * getter and a setter. The row is Parcelable, so it can be written to and rebuilt from a Parcel.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the measurement form: label, value, hint and input type.
 */
public class MeasureFilterModel implements Parcelable {
    private String leftText;
    private String rightText;
    private String hint;
    /**
     * This class does not define what each type value means; it is a plain int set by callers.
     */
    private int type;

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings, then the int. The Parcel constructor below reads in the same
        // order, so a new field must go at the same position in both.
        dest.writeString(this.leftText);
        dest.writeString(this.rightText);
        dest.writeString(this.hint);
        dest.writeInt(this.type);
    }

    public MeasureFilterModel() {
    }

    /**
     * A string that was null when written comes back null.
     */
    protected MeasureFilterModel(Parcel in) {
        this.leftText = in.readString();
        this.rightText = in.readString();
        this.hint = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<MeasureFilterModel> CREATOR = new Creator<MeasureFilterModel>() {
        @Override
        public MeasureFilterModel createFromParcel(Parcel source) {
            return new MeasureFilterModel(source);
        }

        @Override
        public MeasureFilterModel[] newArray(int size) {
            return new MeasureFilterModel[size];
        }
    };
}
