/*
 * Query body for the event origin dictionary: organisation id, dictionary code and page size,
 * filled through setters only; a size left unset stays 0.
 */
package com.aldemex.sy.care.org.model;

/**
 * Query of the event origin dictionary (dic/pageListItem).
 */
public class EventOriginModel {
    private int orgId;
    private String dictionaryCode;
    private int size;

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
