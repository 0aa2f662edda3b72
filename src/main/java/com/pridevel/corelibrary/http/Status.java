package com.pridevel.corelibrary.http;

/**
 * Loading state carried by DataLoadingStatus.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
