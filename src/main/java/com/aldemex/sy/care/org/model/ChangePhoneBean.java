package com.aldemex.sy.care.org.model;

/**
 * New phone number with its SMS verification code, sent as JSON.
 */
public class ChangePhoneBean {
    private String phone;
    private String verificationCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
