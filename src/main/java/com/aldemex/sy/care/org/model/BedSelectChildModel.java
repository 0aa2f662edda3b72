package com.aldemex.sy.care.org.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Leaf row of the bed list. Item type 2 keeps it apart from the room row, which is type 1.
 */
public class BedSelectChildModel implements MultiItemEntity {
    /**
     * bedId and roomId are boxed and may be null. The other ids are ints that default to 0.
     */
    public Integer bedId;//床位ID

    public String bedName; // 床位名称

    public int bedStatus;//床位状态

    /**
     * price is text, while the day and month prices below are doubles.
     */
    public String price;//价格

    public String olderName;//老人姓名

    public int age;//老人年龄

    public int sex;//老人性别

    public int buildingId;//楼栋id

    public String buildingName;//楼栋名称

    public int floorId;//楼层id

    public String floorName;//楼层名称

    public String onlyBedName;//仅列出床位时,会有床位名称

    public Integer roomId;//房间ID

    public double roomDayPrice;//房间日价格

    public double roomMonthPrice;//房间月价格

    public double dayPrice;//床位日价格

    public double monthPrice;//床位月价格

    @Override
    public int getItemType() {
        return 2;
    }
}
