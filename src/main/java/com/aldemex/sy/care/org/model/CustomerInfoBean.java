package com.aldemex.sy.care.org.model;

/**
 * Customer found by name and ID number (customerBase/queryObj).
 */
public class CustomerInfoBean {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
