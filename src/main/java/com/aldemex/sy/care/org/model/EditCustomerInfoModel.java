package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Group of the customer edit list: a title over its rows.
 */
public class EditCustomerInfoModel {
    private String title;
    private List<ChildModel> childModelList;

    public EditCustomerInfoModel(String title, List<ChildModel> childModelList) {
        this.title = title;
        this.childModelList = childModelList;
    }

    public String getTitle() {
        return title;
    }

    public List<ChildModel> getChildModelList() {
        return childModelList;
    }

    /**
     * One row: label, value, row layout type and which widgets it shows.
     */
    public static class ChildModel {
        public String leftText;
        public String rightText;
        public int type;
        public boolean isShowArrow;
        public boolean isShowEditText;
        public boolean isShowTextView;
        public boolean isShowSwitchBtn;
        public boolean isItemClickable;
    }
}
