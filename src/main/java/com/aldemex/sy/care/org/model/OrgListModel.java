/*
 * Holds the user's organisations in three groups, RESTHOME, APARTMENT and MEDICAL, each a list of
 * beans that each hold a list of ids and names. The three inner item classes have the same shape
 * but are distinct types, so their lists cannot be mixed without converting.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * The user's organisations grouped by business type (keys as the server sends them).
 */
public class OrgListModel {
    private List<RESTHOMEBean> RESTHOME;
    private List<APARTMENTBean> APARTMENT;
    private List<MEDICALBean> MEDICAL;

    public List<RESTHOMEBean> getRESTHOME() {
        return RESTHOME;
    }

    public List<APARTMENTBean> getAPARTMENT() {
        return APARTMENT;
    }

    public List<MEDICALBean> getMEDICAL() {
        return MEDICAL;
    }

    public static class RESTHOMEBean {
        private List<OrgListBean> orgList;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        /**
         * Has the same simple name as the top-level OrgListBean class, so code elsewhere must
         * import the class it means.
         */
        public static class OrgListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Same structure as RESTHOMEBean, with its own item type.
     */
    public static class APARTMENTBean {
        private List<OrgListBeanX> orgList;

        public List<OrgListBeanX> getOrgList() {
            return orgList;
        }

        public static class OrgListBeanX {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Same structure again, with a third distinct item type.
     */
    public static class MEDICALBean {
        private List<OrgListBeanXX> orgList;

        public List<OrgListBeanXX> getOrgList() {
            return orgList;
        }

        public static class OrgListBeanXX {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
