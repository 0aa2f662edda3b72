/*
 * Installs a Logger adapter whose isLoggable decides whether logs are printed, either from a flag
 * passed in or from the package_env value in a bundled properties asset. Each init call adds one
 * more adapter, so calling both overloads, or one of them twice, leaves Logger consulting several
 * adapters.
 */
package com.aldemex.mcc.plugin.log;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.util.Properties;

public class LogHelper {

    public static void init(final Context context) {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Stays false if anything below throws, which silences logging.
                boolean outLog=false;
                try{
                    Properties moduleParams = new Properties();
                    // A missing or unreadable asset leaves the properties empty, so the default
                    // below applies and logs are printed.
                    try{
                        // The asset is reopened and parsed on every isLoggable call; priority and
                        // tag play no part in the decision.
                        try (InputStream in = context.getAssets().open("moduleConfig/config.properties")) {
                            moduleParams.load(in);
                        }
                    }catch(Exception e){
                        //测试环境默认包不存在的情况，按测试环境走
                        Log.d(getClass().getSimpleName(),"test package");
                    }
                    String env = moduleParams.getProperty("package_env","test");
                    String prod="prod";
                    // Only the exact value "prod" turns output off; a missing key reads as "test"
                    // and logs.
                    if(!prod.equals(env)){
                        outLog=true;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return outLog;
            }
        });
    }
    public static void init(final Boolean isOutputLog) {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return isOutputLog;
            }
        });
    }

}
