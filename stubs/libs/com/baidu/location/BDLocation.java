// Stand-in for the Baidu location SDK (com.baidu.location): a small working replacement with only the members this app calls.
package com.baidu.location;

/**
 * A location result. The stand-in has no location service, so the results it reports carry no
 * address (every field is null).
 */
public class BDLocation {

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
