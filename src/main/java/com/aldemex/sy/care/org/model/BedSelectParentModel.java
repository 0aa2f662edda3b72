/*
 * Expandable room header over BedSelectChildModel rows; item type 1 differs from the children's 2,
 * and level 0 keeps it top-level.
 */
package com.aldemex.sy.care.org.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BedSelectParentModel extends AbstractExpandableItem<BedSelectChildModel> implements MultiItemEntity {
    public String roomName; // 房间名称

    public BedSelectParentModel(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
