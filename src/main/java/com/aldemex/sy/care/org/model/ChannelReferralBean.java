package com.aldemex.sy.care.org.model;

/**
 * Referrer stored as a JSON string in channelReferrals: id ("0" for one typed by hand), name o and
 * phone t.
 */
public class ChannelReferralBean {
    private String id;
    private String o;
    private String t;

    public String getId() {
        return id;
    }

    public String getO() {
        return o;
    }

    public String getT() {
        return t;
    }
}
