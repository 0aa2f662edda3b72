/*
 * Holds a list of places, each a region name paired with its id, both as strings; the list stays
 * null until something outside this class fills it.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Provinces, cities or areas.
 */
public class PlaceModel {
    private List<RecordsModel> records;

    public List<RecordsModel> getRecords() {
        return records;
    }

    public static class RecordsModel {
        private String region;
        private String regionId;

        public String getRegion() {
            return region;
        }

        public String getRegionId() {
            return regionId;
        }
    }
}
