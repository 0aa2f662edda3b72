package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Reductions worked out for a leave (leaveReductionRules/calcReduction).
 */
public class AutoReduceBean {
    private List<ReductionCostItemsBean> reductionCostItems;

    public List<ReductionCostItemsBean> getReductionCostItems() {
        return reductionCostItems;
    }

    /**
     * One cost item and the amount taken off it.
     */
    public static class ReductionCostItemsBean {
        private int id;
        private String itemName;
        private double reductionMoney;

        public int getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public double getReductionMoney() {
            return reductionMoney;
        }
    }
}
