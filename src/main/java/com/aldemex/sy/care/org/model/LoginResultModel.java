/*
 * Holds what the login returns: the session token, the account and user identity, an organisation
 * id and name with a business type, and a list of organisations as id and name pairs.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Result of the login (sys/login).
 */
public class LoginResultModel {
    private String token;
    private String account;
    private int id;
    private String realname;
    /**
     * The top-level orgId and orgName are separate from the entries in orgIdList, and nothing in
     * this class ties them together.
     */
    private int orgId;
    private int employeeId;
    private int businessType;
    private String orgName;
    private List<OrgIdListBean> orgIdList;

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public int getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getOrgName() {
        return orgName;
    }

    public List<OrgIdListBean> getOrgIdList() {
        return orgIdList;
    }

    public static class OrgIdListBean {
        private int orgId;
        private String orgName;

        public int getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
