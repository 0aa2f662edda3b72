/*
 * Holds one assessment entry as a child row in a multi-type list; getItemType returns 1, apart
 * from the 0 its expandable parent returns.
 */
package com.aldemex.sy.care.org.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AssessInfoModel implements MultiItemEntity {
    public String assessLevel;//安心级别

    public String assessType;//安心类型

    public String assessDate;//评估时间

    public String assessNum;//评估量表

    public String assessPerson;//评估人

    public String serviceLevel;//服务等级

    public int assessLevelId;//安心级别

    public int assessTypeId;


    @Override
    public int getItemType() {
        return 1;
    }
}
