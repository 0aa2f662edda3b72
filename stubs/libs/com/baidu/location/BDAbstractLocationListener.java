// Stand-in for the Baidu location SDK (com.baidu.location): a small working replacement with only the members this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public BDAbstractLocationListener() {
    }

    public abstract void onReceiveLocation(BDLocation location);
}
