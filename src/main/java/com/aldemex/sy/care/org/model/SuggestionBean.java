/*
 * Has setters only, so it is filled in and then sent; customerId and from are primitives and hold
 * 0 until set.
 */
package com.aldemex.sy.care.org.model;

/**
 * Body of a suggestion (advise/commitAdvise).
 */
public class SuggestionBean {
    private int customerId;
    private String description;
    private int from;

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
