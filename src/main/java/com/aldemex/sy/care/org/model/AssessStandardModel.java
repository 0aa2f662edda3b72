/*
 * Holds a list of assessment standard records, each pairing numeric type codes and ids with
 * display names. It is a plain data holder: nothing here computes, validates or links any field to
 * another.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

public class AssessStandardModel {


    /**
     * Null until setRecords is called; the getter hands back the stored list itself, not a copy.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One standard. Each numeric code (businessType, evaluationType) sits beside a separately
     * stored name string, and nothing here keeps a code and its name consistent.
     */
    public static class RecordsBean {

        /**
         * Primitive ints default to 0 when never set, so 0 cannot be told apart from a missing
         * code.
         */
        private int businessType;
        private int evaluationType;
        private int id;
        /**
         * Stored as single strings, not lists; orgIds/orgNames and sheetIds/sheetNames are kept
         * side by side with no parsing or matching here.
         */
        private String orgIds;
        private String standardName;
        private String sheetIds;
        private String businessTypeName;
        private String evaluationTypeName;
        private String orgNames;
        private String sheetNames;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getOrgIds() {
            return orgIds;
        }

        public void setOrgIds(String orgIds) {
            this.orgIds = orgIds;
        }

        public int getEvaluationType() {
            return evaluationType;
        }

        public void setEvaluationType(int evaluationType) {
            this.evaluationType = evaluationType;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getSheetIds() {
            return sheetIds;
        }

        public void setSheetIds(String sheetIds) {
            this.sheetIds = sheetIds;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }

        public String getEvaluationTypeName() {
            return evaluationTypeName;
        }

        public void setEvaluationTypeName(String evaluationTypeName) {
            this.evaluationTypeName = evaluationTypeName;
        }

        public String getOrgNames() {
            return orgNames;
        }

        public void setOrgNames(String orgNames) {
            this.orgNames = orgNames;
        }

        public String getSheetNames() {
            return sheetNames;
        }

        public void setSheetNames(String sheetNames) {
            this.sheetNames = sheetNames;
        }
    }
}
