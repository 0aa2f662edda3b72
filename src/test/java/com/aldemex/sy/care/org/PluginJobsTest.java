/*
 * Tests the push, update and log plug-in modules and the native start-up code by acting as their
 * host. Each module is built as the runtime builds it, its JS-facing methods are called directly,
 * and a Js callback records every answer as JSON text. Push tests feed results and notifications
 * through JPushAliasTagReceiver and NotificationHelper, then read what reaches the listeners.
 * Update tests run checks, downloads and installs against the test backend, waiting with idleUntil
 * because that work finishes after the call returns, and look for the installer intent the app
 * starts. FileProvider's root cache is cleared before each test, and every module made through
 * module() is destroyed after it.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.mcc.plugin.log.LogModule;
import com.aldemex.ntv.core.SplashActivity;
import com.aldemex.plugin.jpush.VKWXJPushModule;
import com.aldemex.plugin.jpush.activity.AlphaActivity;
import com.aldemex.plugin.jpush.push.JPushAliasTagReceiver;
import com.aldemex.plugin.jpush.push.NotificationHelper;
import com.aldemex.plugin.update.UpdateModule;
import com.aldemex.plugin.update.impl.MCCInstallCallback;
import com.aldemex.plugin.update.manager.DownloadInstallManager;
import com.aldemex.plugin.update.manager.MCCUpdateManager;
import com.aldemex.plugin.update.manager.UpdateTools;
import com.aldemex.plugin.update.module.UpdateLocalInfo;
import com.aldemex.plugin.update.ui.CheckVersionDialog;
import com.aldemex.plugin.update.util.MCCUpdateUtils;
import com.aldemex.plugin.update.util.UpdateFileCache;
import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.jpush.android.api.JPushMessage;

/**
 * The plug-in modules and the native bootstrap. The Weex runtime is not served: the test is the
 * host, as it would be: it creates each module with its page instance, calls the JS methods and
 * reads what reaches the JS callbacks.
 */
public class PluginJobsTest extends AppTestBase {

    /** A JS callback: keeps each answer as the JSON text the bridge would hand to the page. */
    static class Js implements JSCallback {
        /**
         * Synchronized because idleUntil polls it while answers may still arrive; the list keeps
         * every answer in arrival order.
         */
        final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void invoke(Object data) {
            answers.add(String.valueOf(data));
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            // Kept exactly like a plain invoke, so whichever method a module uses, each answer
            // adds one entry in order.
            answers.add(String.valueOf(data));
        }

        JSONObject get(int i) throws Exception {
            // Parses the stored answer as a JSON object, so an answer that is not a JSON object
            // fails the test with the parse error.
            return new JSONObject(answers.get(i));
        }

        JSONObject last() throws Exception {
            // On an empty list this asks for index -1 and throws, so it is called only once an
            // answer has arrived.
            return get(answers.size() - 1);
        }
    }

    /**
     * Every module made through module() is kept here so destroyModules can tell it the page went
     * away.
     */
    private final List<WXModule> modules = new ArrayList<>();

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates a module the way the runtime does: no-argument constructor, then the page instance. */
    private <T extends WXModule> T module(T module) {
        // Each module gets its own new instance on the test's application before any of its JS
        // methods run.
        module.mWXSDKInstance = new WXSDKInstance(app());
        modules.add(module);
        return module;
    }

    /**
     * FileProvider keeps the roots it read once per process; each test here has a new data folder,
     * so the roots of an earlier test's folder are dropped.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, reached by reflection and read with a null target.
        // Clearing it makes FileProvider read its roots again for this test's data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The page goes away: the runtime tells its modules. */
    @After
    public void destroyModules() {
        for (WXModule m : modules) {
            m.onActivityDestroy();
        }
    }

    /** Idles until done, for at most millis of real time. */
    private static void idleUntil(BooleanSupplier done, long millis) {
        // The condition is checked before each idle, and the last check decides the result. A
        // condition first true on the third check ends the loop there, while one still false at
        // the deadline fails with "timed out". The deadline is only checked between idles, so one
        // long idle can run past it.
        Instant end = Instant.now().plusMillis(millis);
        boolean ok;
        while (!(ok = done.getAsBoolean()) && Instant.now().isBefore(end)) {
            idle();
        }
        assertTrue("timed out", ok);
    }

    /** The next activity the app started (from any of its contexts) of the given class. */
    private Intent nextStarted(Class<?> cls) {
        Intent i;
        // getNextStartedActivity removes each intent it returns, so every intent skipped here is
        // also gone for later calls; null means the queue ran out.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            // Intents with no component, such as implicit ones, are passed over.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }

    private Intent nextInstaller() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            // The installer is recognised by ACTION_VIEW alone, and like nextStarted this consumes
            // the intents it passes over.
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private static String tags(JSONObject answer) throws Exception {
        // Reads the "data" array and sorts it, so the comparison does not depend on the order tags
        // are reported in; for data [org1, nurse] it returns "[nurse, org1]".
        JSONArray a = answer.getJSONArray("data");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getString(i));
        }
        Collections.sort(out);
        return out.toString();
    }

    private UpdateModule updateModule(String params) {
        // initUpdate takes the params as JSON text and gets a null callback here.
        endUpdateCheck();
        UpdateModule update = module(new UpdateModule());
        update.initUpdate(params, null);
        return update;
    }

    /**
     * The appId is the build's mccId. Tests derive their variants from this text by replacement:
     * versionLock "1" in appUpdateFromJs and an empty appId in
     * invalidUpdateConfigurationAsksNothing.
     */
    private static final String UPDATE_PARAMS =
            "{\"appId\":\"" + BuildConfig.mccId + "\",\"version\":\"\",\"serverType\":\"test\",\"envType\":\"prod\",\"versionLock\":\"0\",\"isDefine\":true}";

    // ------------------------------------------------------------------ push module

    @Test
    public void pushTargetingFromJs() throws Exception {
        VKWXJPushModule push = module(new VKWXJPushModule());

        Js reg = new Js();
        // The first call answers with code "0", "success" and a non-empty registration ID, and a
        // second call must give the same ID.
        push.getRegistrationID(reg);
        JSONObject r = reg.last();
        assertEquals("0", r.getString("code"));
        assertEquals("success", r.getString("msg"));
        String id = r.getJSONObject("data").getString("registrationId");
        assertFalse(id.isEmpty());
        push.getRegistrationID(reg);
        assertEquals(id, reg.last().getJSONObject("data").getString("registrationId"));

        Js alias = new Js();
        // The alias callback is checked to hold exactly one answer here; its count is checked
        // again after deleteAlias.
        push.setAlias("{\"alias\":\"13800000000\"}", alias);
        idle();
        assertEquals(1, alias.answers.size());
        assertEquals("0", alias.last().getString("code"));
        assertEquals("success", alias.last().getString("msg"));

        Js add = new Js();
        // The duplicate "nurse" is reported only once, which the sorted text shows as two tags.
        push.addTags("{\"tags\":[\"org1\",\"nurse\",\"nurse\"]}", add);
        idle();
        assertEquals("0", add.last().getString("code"));
        assertEquals("[nurse, org1]", tags(add.last()));

        Js del = new Js();
        // The delete answer lists the tags removed, and the later getAllTags shows only org1 left.
        push.deleteTags("{\"tags\":[\"nurse\"]}", del);
        idle();
        assertEquals("[nurse]", tags(del.last()));

        Js all = new Js();
        push.getAllTags(all);
        idle();
        assertEquals("success", all.last().getString("msg"));
        assertEquals("[org1]", tags(all.last()));

        Js unalias = new Js();
        // deleteAlias answers on its own callback; the alias callback still holds one answer, so
        // removing the alias is not reported to the callback that set it.
        push.deleteAlias(unalias);
        idle();
        assertEquals("0", unalias.last().getString("code"));
        assertEquals(1, alias.answers.size());

        // params that are not JSON: logged, no answer
        Js bad = new Js();
        push.setAlias("alias=13800000000", bad);
        idle();
        assertTrue(bad.answers.isEmpty());

        // tags left out: answered as failed
        Js noTags = new Js();
        push.addTags("{}", noTags);
        idle();
        assertEquals(1, noTags.answers.size());
        assertEquals("1", noTags.last().getString("code"));

        // refused by the push service: an empty alias (retried three times, then failed), too many tags
        push.setAlias("{\"alias\":\"\"}", alias);
        List<String> many = new ArrayList<>();
        // i runs from 0 to 1000 inclusive, so 1001 tags are sent, which the push service refuses
        // as too many.
        for (int i = 0; i <= 1000; i++) {
            many.add("t" + i);
        }
        push.addTags(new JSONObject().put("tags", new JSONArray(many)).toString(), add);
        idle();
        // Both callbacks were already used above, so only their last answers are read: code "1"
        // with "fail" for the empty alias after its retries, and code "1" with "Tags 过多" for the
        // tags.
        assertEquals("1fail", alias.last().getString("code") + alias.last().getString("msg"));
        assertEquals("1Tags 过多", add.last().getString("code") + add.last().getString("msg"));
    }

    /** Alias errors 6001-6004 are retried, and a retry the push service accepts is a success; other errors fail at once. */
    @Test
    public void aliasErrorsAreRetriedThreeTimes() throws Exception {
        // The first setAlias succeeds and its answer is cleared, so only answers to the faked
        // results below are counted.
        VKWXJPushModule push = module(new VKWXJPushModule());
        Js alias = new Js();
        push.setAlias("{\"alias\":\"13800000000\"}", alias);
        idle();
        alias.answers.clear();

        // each callback on a fresh receiver, as the system delivers them
        for (int code : new int[]{6001, 6002, 6003, 6004, 6002}) {
            // Each faked result carries the alias and an error code, and idle lets the retry run
            // and be answered.
            new JPushAliasTagReceiver().onAliasOperatorResult(app(), new JPushMessage(9542, "13800000000", null, code));
            idle();
        }
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < alias.answers.size(); i++) {
            // code and msg are joined, so "0success" means code "0" with msg "success".
            codes.add(alias.get(i).getString("code") + alias.get(i).getString("msg"));
        }
        // each retry is answered by the push service, and its success starts the count again
        assertEquals(Arrays.asList("0success", "0success", "0success", "0success", "0success"), codes);

        // an error outside the list: no retry, failed at once
        new JPushAliasTagReceiver().onAliasOperatorResult(app(), new JPushMessage(9542, "13800000000", null, 6005));
        idle();
        // The five retried errors gave five answers; 6005 adds a sixth, a failure with no retry in
        // between.
        assertEquals(6, alias.answers.size());
        assertEquals("1fail", alias.last().getString("code") + alias.last().getString("msg"));
    }

    @Test
    public void tagErrorsGiveTheirMessages() throws Exception {
        // One addTags call registers the callback, and every faked tag result below is answered on
        // it.
        VKWXJPushModule push = module(new VKWXJPushModule());
        Js add = new Js();
        push.addTags("{\"tags\":[\"org1\"]}", add);
        idle();
        JPushAliasTagReceiver receiver = new JPushAliasTagReceiver();
        // codes and tips pair by index: 6018 and 6007 both give "Tags 过多"; 6019, 6020 and 6005 all
        // give "Tags 请求失败"; 0 is the only success and the only code "0".
        int[] codes = {6021, 6018, 6007, 6019, 6020, 6005, 0};
        String[] tips = {"Tags 操作过频繁", "Tags 过多", "Tags 过多", "Tags 请求失败", "Tags 请求失败", "Tags 请求失败", "success"};
        for (int i = 0; i < codes.length; i++) {
            receiver.onTagOperatorResult(app(), new JPushMessage(9542, null, new HashSet<>(Collections.singleton("org1")), codes[i]));
            idle();
            assertEquals(tips[i], add.last().getString("msg"));
            assertEquals(codes[i] == 0 ? "0" : "1", add.last().getString("code"));
        }
    }

    // ------------------------------------------------------------------ push events

    private static Bundle sdkBundle(int id, String text, String extras) {
        // Builds the extras the push SDK hands over, under its cn.jpush.android keys. The id is
        // both the notification id and the suffix of the message id, and the text fills both the
        // alert and the message.
        Bundle b = new Bundle();
        b.putInt("cn.jpush.android.NOTIFICATION_ID", id);
        b.putString("cn.jpush.android.MSG_ID", "msg" + id);
        b.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "示例应用");
        b.putString("cn.jpush.android.ALERT", text);
        b.putString("cn.jpush.android.MESSAGE", text);
        b.putString("cn.jpush.android.EXTRA", extras);
        return b;
    }

    @Test
    public void pushEventsReachJs() throws Exception {
        VKWXJPushModule push = module(new VKWXJPushModule());
        Js received = new Js();
        Js opened = new Js();
        Js silent = new Js();
        // Each listener is its own Js, so each kind of event is counted apart from the others.
        push.setOnNotificationReceiveListener(received);
        push.setOnNotificationOpenListener(opened);
        push.setSilenceListener(silent);

        // two notifications arrive: stored, announced, each handed to the listener once
        NotificationHelper.pushArrival(app(), sdkBundle(1, "您有新的请假申请", "{\"jumpName\":\"vacateModule\",\"orgId\":\"1\"}"));
        NotificationHelper.pushArrival(app(), sdkBundle(2, "您有新的评估任务", "{\"jumpName\":\"evluationModule\",\"orgId\":\"1\"}"));
        idle();
        // After idle each of the two notifications has given the receive listener exactly one
        // answer, in arrival order.
        assertEquals(2, received.answers.size());
        assertEquals("0", received.get(0).getString("code"));
        assertEquals("您有新的请假申请", received.get(0).getJSONObject("data").getString("content"));
        assertEquals("vacateModule", received.get(0).getJSONObject("data").getJSONObject("extras").getString("jumpName"));
        assertEquals("您有新的评估任务", received.get(1).getJSONObject("data").getString("content"));
        assertEquals("evluationModule", received.get(1).getJSONObject("data").getJSONObject("extras").getString("jumpName"));

        // a later one comes alone: the handed rows were removed
        NotificationHelper.pushArrival(app(), sdkBundle(3, "新公告", "{\"jumpName\":\"messageModule\"}"));
        // A null bundle adds no answer: the count reaches three only through the third
        // notification.
        NotificationHelper.pushArrival(app(), null);
        idle();
        assertEquals(3, received.answers.size());
        assertEquals("新公告", received.last().getJSONObject("data").getString("content"));

        // opened while the app is in the background: brought to the front
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, new String[]{app().getPackageName()});
        // The app's only process is reported at background importance, so opening the notification
        // must bring the app forward through AlphaActivity.
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
        // Earlier started activities are cleared, so nextStarted sees only what opening the push
        // starts.
        shadowOf(app()).clearNextStartedActivities();
        NotificationHelper.openPush(app(), sdkBundle(1, "您有新的请假申请", "{\"jumpName\":\"vacateModule\"}"));
        idle();
        assertNotNull(nextStarted(AlphaActivity.class));
        assertEquals(1, opened.answers.size());
        assertEquals("vacateModule", opened.last().getJSONObject("data").getJSONObject("extras").getString("jumpName"));

        // A custom message goes to the silence listener alone, and the receive count stays at
        // three.
        NotificationHelper.processCustomMessage(app(), sdkBundle(4, "静默消息", "{\"type\":\"refresh\"}"));
        idle();
        assertEquals(1, silent.answers.size());
        assertEquals("静默消息", silent.last().getJSONObject("data").getString("content"));
        assertEquals("refresh", silent.last().getJSONObject("data").getJSONObject("extras").getString("type"));
        assertEquals(3, received.answers.size());
    }

    /** A push that arrives before JS set its listener is handed over with the next one. */
    @Test
    public void pushBeforeTheListenerIsKept() throws Exception {
        VKWXJPushModule push = module(new VKWXJPushModule());
        // This arrival has no listener yet and gives no answer at the time. Once the listener is
        // set, the next arrival delivers both, the older one first.
        NotificationHelper.pushArrival(app(), sdkBundle(1, "您有新的请假申请", "{\"jumpName\":\"vacateModule\"}"));
        idle();
        Js received = new Js();
        push.setOnNotificationReceiveListener(received);
        NotificationHelper.pushArrival(app(), sdkBundle(2, "新公告", "{\"jumpName\":\"messageModule\"}"));
        idle();
        assertEquals(2, received.answers.size());
        assertEquals("您有新的请假申请", received.get(0).getJSONObject("data").getString("content"));
        assertEquals("新公告", received.last().getJSONObject("data").getString("content"));
    }

    // ------------------------------------------------------------------ update module

    @Test
    public void appUpdateFromJs() throws Exception {
        UpdateModule update = updateModule(UPDATE_PARAMS);

        Js check = new Js();
        update.checkVersion(check);
        // The check answers after the call returns, so the answer is awaited for up to 5 s of real
        // time.
        idleUntil(() -> !check.answers.isEmpty(), 5000);
        JSONObject info = check.last().getJSONObject("data");
        assertEquals(0, check.last().getInt("code"));
        assertEquals("9.9.9", info.getString("version"));
        assertEquals("修复已知问题，提升稳定性", info.getString("updateHints"));
        assertEquals("0", info.getString("pkgType"));
        String md5 = info.getString("pkgMD5");
        // pkgMD5 is a 32-character digest, and it also names the downloaded file below.
        assertEquals(32, md5.length());

        shadowOf(app()).clearNextStartedActivities();
        Js upgrade = new Js();
        update.performVersionUpgrade(upgrade);
        // The wait ends when any answer contains "安装成功"; the answer just before it must be the
        // final progress report.
        idleUntil(() -> upgrade.answers.toString().contains("安装成功"), 10000);
        // That final progress shows 100 percent, with completedUnitCount equal to the pkgFileSize
        // the check reported.
        JSONObject progress = upgrade.get(upgrade.answers.size() - 2).getJSONObject("data");
        assertEquals(100, progress.getInt("progress"));
        assertEquals(info.getLong("pkgFileSize"), progress.getLong("completedUnitCount"));
        assertEquals(0, upgrade.last().getInt("code"));

        // the package, checked against the MD5, goes to the system installer
        File apk = new File(UpdateFileCache.getAppPackageDownloadDir(app()), md5 + ".apk");
        // The file is named after the MD5 in the package download folder, and its MD5 is computed
        // again to match.
        assertEquals(md5, MCCUpdateUtils.getFileMD5(apk));
        idle();
        Intent install = nextInstaller();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI is served through the app's update FileProvider authority, whose roots
        // forgetFileProviderRoots clears before each test.
        assertEquals(app().getPackageName() + ".mcc.update.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith(md5 + ".apk"));

        // the native version locked: the bundle made for it, not the newer APK
        Js bundle = new Js();
        // A new module with versionLock "1" answers with package type "1" and a bundle version,
        // instead of the 9.9.9 APK.
        updateModule(UPDATE_PARAMS.replace("\"versionLock\":\"0\"", "\"versionLock\":\"1\"")).checkVersion(bundle);
        idleUntil(() -> !bundle.answers.isEmpty(), 5000);
        assertEquals("1", bundle.last().getJSONObject("data").getString("pkgType"));
        assertEquals("1.41.9-1", bundle.last().getJSONObject("data").getString("version"));
    }

    /** A package whose MD5 does not match is not installed; JS hears of the failure. */
    @Test
    public void md5MismatchFailsTheUpgrade() throws Exception {
        UpdateModule update = updateModule(UPDATE_PARAMS);
        Js check = new Js();
        update.checkVersion(check);
        // The check must finish first, because the upgrade works from what the check found.
        idleUntil(() -> !check.answers.isEmpty(), 5000);

        // the upgrade before a check: only logged
        UpdateModule fresh = module(new UpdateModule());
        Js early = new Js();
        fresh.performVersionUpgrade(early);
        idle();
        // A module that never checked has nothing to upgrade to, so its callback gets no answer.
        assertTrue(early.answers.isEmpty());

        Js upgrade = new Js();
        update.performVersionUpgrade(upgrade);
        // A complete upgrade runs first, and the later failure is read from this same callback.
        idleUntil(() -> upgrade.answers.toString().contains("安装成功"), 10000);

        // the same download against another MD5, handed to the module's install callback
        shadowOf(app()).clearNextStartedActivities();
        // Points at the same APK URL but gives it a different MD5, a new local name and version
        // 9.9.8.
        UpdateLocalInfo bad = new UpdateLocalInfo();
        bad.setRemotePath(backend.url() + "/appservice/download/care-9.9.9.apk");
        bad.setLocalPath(new File(UpdateFileCache.getAppPackageDownloadDir(app()), "bad.apk").getPath());
        bad.setMd5("0123456789abcdef0123456789abcdef");
        bad.setNewVersion("9.9.8");
        bad.setPkgType(1);
        DownloadInstallManager.downloadAndInstall(app(), bad);
        // The failure reaches the upgrade callback as code 1 with the download-or-MD5 message, the
        // stored info for 9.9.8 gets download status -1, and no installer intent follows.
        idleUntil(() -> upgrade.answers.toString().contains("下载或MD5校验失败"), 10000);
        assertEquals(1, upgrade.last().getInt("code"));
        assertEquals(-1, UpdateTools.getUpdateLocalInfo(app(), "9.9.8").getDownloadStatus());
        idle();
        assertNull(nextInstaller());
    }

    /** Without a valid configuration nothing is asked; the code logs its error. */
    @Test
    public void invalidUpdateConfigurationAsksNothing() {
        // Emptying the appId leaves the module with an invalid configuration. ShadowLog is cleared
        // after setup, so only logs written by the check are searched.
        UpdateModule update = updateModule(UPDATE_PARAMS.replace(BuildConfig.mccId, ""));
        ShadowLog.clear();
        Js check = new Js();
        update.checkVersion(check);
        idle();
        assertTrue(check.answers.isEmpty());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.type == Log.ERROR && item.msg.contains("检查新版本配置错误");
        }
        assertTrue(logged);
    }

    @Test
    public void versionHistoryFromJs() throws Exception {
        UpdateModule update = updateModule(UPDATE_PARAMS);
        Js specific = new Js();
        Js interval = new Js();
        Js after = new Js();
        // The three queries run together, and the wait ends only once each has answered.
        update.getSpecificVersionInfoList("{\"appVersionArr\":[\"1.41.9\",\"9.9.9\"]}", specific);
        update.getIntervalVersionInfoList("{\"startVersion\":\"1.0.0\",\"endVersion\":\"1.41.9-1\"}", interval);
        update.getAfterVersionInfoList("{\"version\":\"1.41.9\"}", after);
        idleUntil(() -> !specific.answers.isEmpty() && !interval.answers.isEmpty() && !after.answers.isEmpty(), 5000);
        // Expected lists pair with specific, interval and after by index. The specific list keeps
        // the two versions asked for, the interval answer includes its end 1.41.9-1, and the after
        // answer starts past 1.41.9.
        String[] expected = {"[1.41.9, 9.9.9]", "[1.41.9, 1.41.9-1]", "[1.41.9-1, 9.9.9]"};
        List<Js> queries = Arrays.asList(specific, interval, after);
        for (int i = 0; i < 3; i++) {
            JSONObject answer = queries.get(i).last();
            assertEquals(0, answer.getInt("code"));
            // A successful answer carries code 0 and data, with no "ret" field.
            assertFalse(answer.has("ret"));
            JSONArray data = answer.getJSONArray("data");
            List<String> versions = new ArrayList<>();
            for (int j = 0; j < data.length(); j++) {
                versions.add(data.getJSONObject(j).getString("version"));
            }
            assertEquals(expected[i], versions.toString());
        }
    }

    /** The newest downloaded bundle waiting for the next start is installed, by the code's version rule. */
    @Test
    public void newestWaitingBundleIsInstalled() throws Exception {
        // The update module is set up first, though only static helpers are called below.
        updateModule(UPDATE_PARAMS);
        File zip = bundleZip();
        File dir = new File(app().getFilesDir(), "widget");
        // Five bundles wait, saved out of order. Comparing parts as numbers puts 1.10.0 above
        // 1.9.0 and 1.2.0, a suffix above none, and -10 above -2, so 1.10.0-10 wins.
        for (String v : new String[]{"1.9.0", "1.10.0", "1.10.0-2", "1.10.0-10", "1.2.0"}) {
            waiting(v, zip, dir);
        }
        assertEquals("1.10.0-10", MCCUpdateManager.installUpgradePackage(app()).getNewVersion());
        assertTrue(new File(dir, "index.js").exists());
        // A second call finds no bundle left to install and returns null.
        assertNull(MCCUpdateManager.installUpgradePackage(app()));

        // main versions of different length: 1.10 is newer than 1.9.5
        waiting("1.9.5", zip, dir);
        // Between 1.10 and 1.9.5, the second part decides (10 above 9) before the missing third
        // part matters.
        waiting("1.10", zip, dir);
        assertEquals("1.10", MCCUpdateManager.installUpgradePackage(app()).getNewVersion());

        // compareVersion returns 1, 0 or -1; a suffixed version ranks above the same version
        // without one, and null ranks below 1.0.0.
        assertEquals(1, MCCUpdateUtils.compareVersion("1.41.10", "1.41.9"));
        assertEquals(0, MCCUpdateUtils.compareVersion("1.41.9", "1.41.9"));
        assertEquals(-1, MCCUpdateUtils.compareVersion("1.41.9", "1.41.9-1"));
        assertEquals(-1, MCCUpdateUtils.compareVersion(null, "1.0.0"));
    }

    /** A bundle that cannot be extracted is neither reported nor saved as installed. */
    @Test
    public void bundleThatFailsToExtractIsNotInstalled() throws Exception {
        updateModule(UPDATE_PARAMS);
        File zip = bundleZip();
        // the install folder cannot be made: a plain file stands where its parent should be
        File taken = new File(app().getFilesDir(), "widget");
        // createNewFile succeeds only if nothing named widget existed, so the assertion also
        // proves the folder was not there before.
        assertTrue(taken.createNewFile());
        UpdateLocalInfo info = waiting("1.10.0", zip, new File(taken, "bundle"));
        List<String> heard = new ArrayList<>();
        // The callback records which of its events fire, and progress is ignored.
        UpdateTools.install(app(), info, new MCCInstallCallback() {
            public void downloadFail(UpdateLocalInfo i) { heard.add("downloadFail"); }
            public void installComplete(UpdateLocalInfo i) { heard.add("installComplete"); }
            public void stopInstall(UpdateLocalInfo i) { heard.add("stopInstall"); }
            public void installNative(UpdateLocalInfo i) { heard.add("installNative"); }
            public void downloadProgress(long done, long size) { }
        });
        // Failing to extract is reported as downloadFail alone; neither installComplete,
        // stopInstall nor installNative fires.
        assertEquals(Arrays.asList("downloadFail"), heard);
        UpdateLocalInfo stored = UpdateTools.getUpdateLocalInfo(app(), "1.10.0");
        assertFalse(stored.isInstall());
        // The stored info keeps isInstall false and download status -1, the same status the MD5
        // failure leaves.
        assertEquals(-1, stored.getDownloadStatus());
    }

    /** Saves a downloaded bundle that waits for the next start. */
    /** A downloaded widget bundle holding one index.js. */
    private File bundleZip() throws Exception {
        // The zip goes in the package download folder, and try-with-resources closes it so the
        // archive is complete before anything reads it.
        File zip = new File(UpdateFileCache.getAppPackageDownloadDir(app()), "b.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.js"));
            out.write("// bundle".getBytes("UTF-8"));
        }
        return zip;
    }

    private UpdateLocalInfo waiting(String version, File zip, File dir) {
        // Saves, through UpdateTools, the info for a downloaded widget bundle of the given
        // version, with the zip as its local file and dir as where it unpacks. Status 2, install
        // type 0 and package type 2 are the values installUpgradePackage acts on in the tests
        // above.
        UpdateLocalInfo info = new UpdateLocalInfo();
        info.setNewVersion(version);
        info.setLocalPath(zip.getPath());
        info.setWidgetInstallPath(dir.getPath());
        info.setDownloadStatus(2);
        info.setInstallType(0);
        info.setPkgType(2);
        UpdateTools.saveUpdateLocalInfo(app(), info);
        return info;
    }

    /** A forced update has no cancel and ignores Back; an optional one can be put off. */
    @Test
    public void forcedUpdateCannotBePutOff() {
        // Type 0 is the forced case and type 1 the optional one, as the branches below check.
        for (int type : new int[]{0, 1}) {
            UpdateLocalInfo info = new UpdateLocalInfo();
            info.setUpdateType(type);
            info.setPkgType(1);
            info.setNewVersion("9.9.9");
            info.setUpdateContent("修复已知问题");
            Bundle b = new Bundle();
            // The info travels as a Parcelable inside a Bundle, under the two keys the dialog
            // reads.
            b.putParcelable("KEY_UPGRADE_PACKAGE_INF0", info);
            Intent i = new Intent(app(), CheckVersionDialog.class).putExtra("KEY_PARAMS_BUNDLE", b);
            CheckVersionDialog dialog = Robolectric.buildActivity(CheckVersionDialog.class, i).setup().get();
            assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.app_update_desc)).getText().toString());
            View cancel = dialog.findViewById(R.id.cancel_download);
            // Back is pressed in both cases and the dialog stays open, so the cancel button is the
            // only way to put off an optional update.
            dialog.onBackPressed();
            assertFalse(dialog.isFinishing());
            if (type == 0) {
                assertEquals(View.GONE, cancel.getVisibility());
            } else {
                assertEquals(View.VISIBLE, cancel.getVisibility());
                click(cancel);
                assertTrue(dialog.isFinishing());
            }
        }
    }

    // ------------------------------------------------------------------ native bootstrap

    @Test
    public void nativeBootstrapUpdatesAtStart() throws Exception {
        // HomeApplication.onCreate called NativeCoreManager.init: its check runs after 10 s
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // Package installs are allowed first so the update can reach the installer. The
        // one-element arrays let the lambdas hand back the intent they found.
        Intent[] found = new Intent[1];
        // The check starts by itself after app start-up, so the wait allows 16 s of real time.
        idleUntil(() -> (found[0] = nextStarted(CheckVersionDialog.class)) != null, 16000);
        CheckVersionDialog dialog = Robolectric.buildActivity(CheckVersionDialog.class, found[0]).setup().get();
        assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.app_update_desc)).getText().toString());
        // The visible cancel button marks this start-up update as the optional kind.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_download).getVisibility());

        click(dialog.findViewById(R.id.download_new_version));
        // Choosing download closes the dialog; the download and the installer intent follow later,
        // within 10 s.
        assertTrue(dialog.isFinishing());
        Intent[] install = new Intent[1];
        idleUntil(() -> (install[0] = nextInstaller()) != null, 10000);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().getPath().endsWith(".apk"));
    }

    @Test
    public void nativeBootstrapShowsTheSplash() {
        // Launching the login screen opens the splash, and splashOpened holds the intent it
        // started.
        launch(LoginAct.class);
        assertEquals(SplashActivity.class.getName(), splashOpened.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashOpened).setup().get();
        ImageView image = splash.findViewById(com.aldemex.ntv.core.R.id.splash);
        assertNotNull(image.getDrawable());
        assertFalse(splash.isFinishing());
        // The splash image is set at once, and the splash stays open until the main looper
        // advances 2600 ms, by which time it has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(splash.isFinishing());
    }

    // ------------------------------------------------------------------ log module

    @Test
    public void logFromJs() {
        LogModule log = module(new LogModule());
        // The log is cleared after the module is built, so only the four calls below are searched.
        ShadowLog.clear();
        log.logDebug("页面加载");
        log.logInfo("用户登录");
        log.logWarn("网络较慢");
        log.logError("接口失败");
        int[] levels = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        String[] texts = {"页面加载", "用户登录", "网络较慢", "接口失败"};
        // levels and texts pair by index, and each text must appear at least once at its matching
        // level: debug, info, warn, then error.
        for (int i = 0; i < texts.length; i++) {
            boolean seen = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                seen |= item.type == levels[i] && item.msg.contains(texts[i]);
            }
            assertTrue(texts[i], seen);
        }
    }
}
