/*
 * Integer method codes that HttpManager.request switches on to pick the call.
 */
package com.pridevel.corelibrary.http;

public class HttpMethod {
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int DELETE = 3;
    public static final int UPLOAD = 4;
}
