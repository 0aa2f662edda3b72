/*
 * Groups a titled list of MeasureDetailChildModel rows with an int type, an arrow flag and two
 * optional name/value text pairs, and lets the group pass through an Android Parcel. The public
 * constructor sets title, list and type, and the four item strings come later through setters.
 * writeToParcel and the protected Parcel constructor are a matched pair: the constructor reads
 * each field in the order it was written, and the child rows travel inside the Parcel as
 * Serializable objects.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MeasureDetailParentModel implements Parcelable {
    private String title;
    /**
     * Public and mutable, true unless changed; it is parcelled as one byte, 1 or 0, and any
     * nonzero byte reads back as true.
     */
    public boolean isTipArrow = true;
    private List<MeasureDetailChildModel> childModelList;
    private int type;

    private String itemOneName;//项目1名
    private String itemOneVaule;// 项目1值

    private String itemAnotherName;//项目2名
    private String itemAnotherValue;// 项目2值

    /**
     * Keeps the given list itself rather than a copy, so the caller's later changes to it show
     * here.
     */
    public MeasureDetailParentModel(String title, List<MeasureDetailChildModel> childModelList, int type) {
        this.title = title;
        this.childModelList = childModelList;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MeasureDetailChildModel> getChildModelList() {
        return childModelList;
    }

    public String getItemOneName() {
        return itemOneName;
    }

    public void setItemOneName(String itemOneName) {
        this.itemOneName = itemOneName;
    }

    public String getItemOneVaule() {
        return itemOneVaule;
    }

    public void setItemOneVaule(String itemOneVaule) {
        this.itemOneVaule = itemOneVaule;
    }

    public String getItemAnotherName() {
        return itemAnotherName;
    }

    public void setItemAnotherName(String itemAnotherName) {
        this.itemAnotherName = itemAnotherName;
    }

    public String getItemAnotherValue() {
        return itemAnotherValue;
    }

    public void setItemAnotherValue(String itemAnotherValue) {
        this.itemAnotherValue = itemAnotherValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; adding a field means adding
        // its write and its read at the same position.
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeByte(this.isTipArrow ? (byte) 1 : (byte) 0);
        // A null childModelList comes back as an empty list after unmarshalling. Each element goes
        // through writeValue, as a Serializable.
        dest.writeList(this.childModelList);
        dest.writeString(this.itemOneName);
        dest.writeString(this.itemOneVaule);
        dest.writeString(this.itemAnotherName);
        dest.writeString(this.itemAnotherValue);
    }

    protected MeasureDetailParentModel(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.isTipArrow = in.readByte() != 0;
        // readList only appends to an existing list, so one is created first; the
        // MeasureDetailChildModel class loader lets the rows be deserialized.
        this.childModelList = new ArrayList<MeasureDetailChildModel>();
        in.readList(this.childModelList, MeasureDetailChildModel.class.getClassLoader());
        this.itemOneName = in.readString();
        this.itemOneVaule = in.readString();
        this.itemAnotherName = in.readString();
        this.itemAnotherValue = in.readString();
    }

    /**
     * Android finds this field by reflection to rebuild the model from a Parcel, so it must keep
     * this name and stay public and static.
     */
    public static final Creator<MeasureDetailParentModel> CREATOR = new Creator<MeasureDetailParentModel>() {
        @Override
        public MeasureDetailParentModel createFromParcel(Parcel source) {
            return new MeasureDetailParentModel(source);
        }

        @Override
        public MeasureDetailParentModel[] newArray(int size) {
            return new MeasureDetailParentModel[size];
        }
    };
}
