package com.aldemex.sy.care.org;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.aldemex.mcc.plugin.log.LogModule;
import com.aldemex.plugin.jpush.VKWXJPushModule;
import com.aldemex.plugin.jpush.push.NotificationHelper;
import com.aldemex.plugin.update.UpdateModule;
import com.alibaba.weex.plugin.annotation.WeexModule;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Not a test: the Weex runtime's part, which is not served here. It creates each plug-in module as
 * the runtime does (no-argument constructor, then the page instance on the page's activity), calls
 * its JS methods by name with the arguments a page passes, and prints what reaches the JS callbacks.
 * Run: mvn -B test -Dtest=WeexHostExample
 */
public class WeexHostExample extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The activity the page is shown in: the runtime gives it to each module as its context. */
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();

    @Test
    public void run() throws Exception {
        endUpdateCheck();

        WXModule push = create(new VKWXJPushModule());
        call(push, "getRegistrationID");
        call(push, "setAlias", "{\"alias\":\"13800000000\"}");
        call(push, "addTags", "{\"tags\":[\"org1\",\"nurse\"]}");
        call(push, "deleteTags", "{\"tags\":[\"nurse\"]}");
        call(push, "getAllTags");
        call(push, "deleteAlias");
        call(push, "setOnNotificationReceiveListener");
        Bundle sdk = new Bundle();
        sdk.putInt("cn.jpush.android.NOTIFICATION_ID", 1);
        sdk.putString("cn.jpush.android.ALERT", "您有新的请假申请");
        sdk.putString("cn.jpush.android.EXTRA", "{\"jumpName\":\"vacateModule\"}");
        System.out.println("push service: a notification arrives");
        NotificationHelper.pushArrival(app, sdk);
        await(1);

        WXModule update = create(new UpdateModule());
        call(update, "initUpdate", "{\"appId\":\"" + BuildConfig.mccId + "\",\"version\":\"\",\"serverType\":\"test\",\"envType\":\"prod\","
                + "\"versionLock\":\"0\",\"isDefine\":true}");
        call(update, "checkVersion");
        call(update, "getAfterVersionInfoList", "{\"version\":\"1.41.9\"}");
        call(update, "performVersionUpgrade");

        WXModule log = create(new LogModule());
        call(log, "logInfo", "页面加载完成");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("页面加载完成")) {
                System.out.println("  logged: " + item.tag + " " + item.msg);
            }
        }
        push.onActivityDestroy();
    }

    private WXModule create(WXModule module) {
        module.mWXSDKInstance = new WXSDKInstance(page);
        return module;
    }

    /**
     * Calls a JS method by name, as a page does; a callback parameter gets one that prints. Waits
     * for the first answer, except for a listener, which answers when an event comes.
     */
    private void call(WXModule module, String name, String... args) throws Exception {
        String js = module.getClass().getAnnotation(WeexModule.class).name() + "." + name;
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JSMethod.class)) {
                List<Object> params = new ArrayList<>(Arrays.asList(args));
                boolean answers = m.getParameterTypes().length > args.length;
                boolean listener = name.endsWith("Listener");
                if (answers) {
                    params.add(printer(js));
                }
                System.out.println(js + "(" + String.join(", ", args) + ")");
                int before = this.answers.size();
                m.invoke(module, params.toArray());
                await(answers && !listener ? before + 1 : before);
                return;
            }
        }
        throw new NoSuchMethodException(js);
    }

    private JSCallback printer(final String js) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                invokeAndKeepAlive(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                synchronized (answers) {
                    answers.add(js);
                }
                System.out.println("  -> " + js + " callback: " + data);
            }
        };
    }

    /** Runs the main looper until that many answers came, or 10 s passed; then a little more. */
    private void await(int count) {
        for (int i = 0; i < 25 && answers.size() < count; i++) {
            idle();
        }
        idle();
    }
}
