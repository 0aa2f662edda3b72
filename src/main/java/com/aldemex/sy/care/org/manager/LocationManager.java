package com.aldemex.sy.care.org.manager;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * One Baidu location client for the whole app, asking for address results (province, city,
 * district). A registered listener keeps receiving results until stop.
 */
public class LocationManager {

    private LocationClient mClient;
    private List<BDAbstractLocationListener> mListeners = new ArrayList<>();

    public LocationManager(Context context) {
        mClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            mClient.registerLocationListener(listener);
            mListeners.add(listener);
        }
    }

    public void start() {
        if (!mClient.isStarted()) {
            mClient.start();
        }
    }

    public void stop() {
        mClient.stop();
        // Stopping also drops the listeners, so a closed screen is not held or called again.
        for (BDAbstractLocationListener listener : mListeners) {
            mClient.unRegisterLocationListener(listener);
        }
        mListeners.clear();
    }

    public boolean isStart() {
        return mClient.isStarted();
    }
}
