// Stand-in for the JPush Android SDK (cn.jpush.android): a small working replacement with only the members this app calls.
// The SDK's bindable user service; here it only hands out a plain Binder.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
