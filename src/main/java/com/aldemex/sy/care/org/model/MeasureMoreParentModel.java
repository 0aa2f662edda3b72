package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * The records of one measurement day: a MeasureDetailParentModel titled with the date.
 */
public class MeasureMoreParentModel extends MeasureDetailParentModel {

    public MeasureMoreParentModel(String title, List<MeasureDetailChildModel> childModelList) {
        super(title, childModelList, 0);
    }
}
