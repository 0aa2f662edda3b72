/*
 * Acts as the expandable header that groups AssessInfoModel rows for a bed and contract; item type
 * 0 and level 0 mark it as top-level.
 */
package com.aldemex.sy.care.org.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AssessInfoParentModel extends AbstractExpandableItem<AssessInfoModel> implements MultiItemEntity {
    public String bedName; //床位名称

    public String contractName;//合同名称

    public boolean isContracted;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
