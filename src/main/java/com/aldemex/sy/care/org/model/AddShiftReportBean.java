/*
 * Builds a shift report for an add or edit request: organisation, floor, unit, workshift date and
 * remark, plus a list of ItemsBean rows that each pair a room id with a work-item id. id is boxed
 * so it can stay null, while the other int ids default to 0.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Shift report sent as JSON when one is added or edited.
 */
public class AddShiftReportBean {
    private Integer id;
    private int orgId;
    private int floorId;
    private int unitId;
    private String workshiftDate;
    private String remark;
    private List<ItemsBean> items;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setWorkshiftDate(String workshiftDate) {
        this.workshiftDate = workshiftDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The list is stored as given, not copied, so later changes made by the caller still show up
     * in this bean.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One reported work item of one room.
     */
    public static class ItemsBean {
        private Integer roomId;
        private Integer workitemId;

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public void setWorkitemId(Integer workitemId) {
            this.workitemId = workitemId;
        }
    }
}
