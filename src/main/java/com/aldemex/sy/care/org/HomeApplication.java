package com.aldemex.sy.care.org;

import com.aldemex.ntv.core.NativeCoreManager;
import com.aldemex.plugin.jpush.JPushHelper;
import com.aldemex.sy.care.org.manager.LocationManager;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pridevel.corelibrary.base.BaseApplication;

/**
 * The app's Application: sets up the utilities, logging, push, location and the native update
 * component before any screen uses them.
 */
public class HomeApplication extends BaseApplication {

    public LocationManager mLocationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushHelper.init(this);
        mLocationManager = new LocationManager(this);
        NativeCoreManager.init(this, "com.aldemex.sy.care.org");
    }
}
