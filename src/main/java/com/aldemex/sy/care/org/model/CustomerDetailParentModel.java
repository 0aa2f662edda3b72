package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Group of a detail list: a title over its label/value rows. Same shape as
 * MeasureDetailParentModel, over CustomerDetailChildModel rows.
 */
public class CustomerDetailParentModel {
    private String title;
    /**
     * Shows the group's expand arrow; true by default.
     */
    public boolean isTipArrow = true;
    private List<CustomerDetailChildModel> childModelList;

    public CustomerDetailParentModel(String title, List<CustomerDetailChildModel> childModelList) {
        this.title = title;
        this.childModelList = childModelList;
    }

    public String getTitle() {
        return title;
    }

    public List<CustomerDetailChildModel> getChildModelList() {
        return childModelList;
    }
}
