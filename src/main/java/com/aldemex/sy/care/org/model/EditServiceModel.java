/*
 * Body of an update to one registered value-added service entry: its id, quantity, amount,
 * registration time and remark, filled through setters only.
 */
package com.aldemex.sy.care.org.model;

/**
 * Body of the value-added service edit request (serviceIncrementRegister/update).
 */
public class EditServiceModel {
    private int id;
    private int quantity;
    /**
     * The amount is a double set on its own and is not computed from quantity here.
     */
    private double amount;
    private String registerTime;
    private String remark;

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
