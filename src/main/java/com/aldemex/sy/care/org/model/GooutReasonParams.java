/*
 * Query holder filled only through setters: dictionary code, organisation, project and page size.
 * The class has no getters.
 */
package com.aldemex.sy.care.org.model;

/**
 * Query of the go-out reason dictionary (dic/pageListItem).
 */
public class GooutReasonParams {
    private String dictionaryCode;
    private int orgId;
    private int pageSize;
    private int projectId;

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
