// Stand-in for the Baidu location SDK (com.baidu.location): a small working replacement with only the members this app calls.
// Used by the app's LocationManager wrapper.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
