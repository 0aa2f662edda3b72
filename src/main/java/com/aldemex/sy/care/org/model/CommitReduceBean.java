/*
 * Holds one leave entry for a member of an org, with its begin time, return time, length and
 * remark kept as strings exactly as set, plus a list of cost items with reductions. Each field is
 * set and read through plain accessors with no checks and no parsing, so any format or range rules
 * for the strings and amounts are left to the code that fills or reads the object.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

public class CommitReduceBean {

    private int orgId;
    private int memberId;
    private int leaveId;
    private String leaveBegin;
    private String backTime;
    private String leaveLong;
    private String remark;
    /**
     * Can be null; setCosts keeps the very list it is given, so later changes the caller makes to
     * that list show up here.
     */
    private List<CostsBean> costs;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(int leaveId) {
        this.leaveId = leaveId;
    }

    public String getLeaveBegin() {
        return leaveBegin;
    }

    public void setLeaveBegin(String leaveBegin) {
        this.leaveBegin = leaveBegin;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public String getLeaveLong() {
        return leaveLong;
    }

    public void setLeaveLong(String leaveLong) {
        this.leaveLong = leaveLong;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CostsBean> getCosts() {
        return costs;
    }

    public void setCosts(List<CostsBean> costs) {
        this.costs = costs;
    }

    /**
     * One cost item with its id and name, a reduction type kept as a free string and an amount as
     * a double, all stored as given.
     */
    public static class CostsBean {

        private int costItemId;
        private String costItemName;
        private String reductionType;
        private double amount;

        public int getCostItemId() {
            return costItemId;
        }

        public void setCostItemId(int costItemId) {
            this.costItemId = costItemId;
        }

        public String getReductionType() {
            return reductionType;
        }

        public void setReductionType(String reductionType) {
            this.reductionType = reductionType;
        }

        public String getCostItemName() {
            return costItemName;
        }

        public void setCostItemName(String costItemName) {
            this.costItemName = costItemName;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
