package com.pridevel.corelibrary.http;

/**
 * Error codes raised locally. HttpManager sends NO_NETWORK before it builds any request.
 */
public class HttpErrorCode {
    //no network connection code
    public static final int NO_NETWORK = 90001;

}
