package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Group of the add-measurement list: a measurement kind over its input rows. Same shape as
 * MeasureDetailParentModel, over AddMeasureChildModel rows.
 */
public class AddMeasureParentModel {
    private String title;
    /**
     * Shows the group's expand arrow; true by default.
     */
    public boolean isTipArrow = true;
    private List<AddMeasureChildModel> childModelList;

    public AddMeasureParentModel(String title, List<AddMeasureChildModel> childModelList) {
        this.title = title;
        this.childModelList = childModelList;
    }

    public String getTitle() {
        return title;
    }

    public List<AddMeasureChildModel> getChildModelList() {
        return childModelList;
    }
}
