/*
 * Robolectric tests that drive the app's screens end to end. Each test except the login-form one
 * logs in through the inherited login helper, clicks views and types text. It then asserts on the
 * top fragment's class name, toasts, started intents and values in the "syyl" SPUtils store. The
 * backend data they rely on has organisation 1 with business type 3 and organisation 2 with
 * business type 4, each with its own permission menu. Push tests broadcast a notification-opened
 * intent and pass the resulting MainAct intent to the running activity. Hybrid tests reach the
 * WebView through its shadow and call its "android" JavaScript interface by reflection.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Account, organisation, notices and H5 modules. */
public class AccountJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- log in, permission menu

    @Test
    public void logIn() {
        // Logging in lands on MainAct with the home fragment on top and organisation 1 stored as
        // the current one.
        MainAct main = login();
        assertEquals(1, SPUtils.getInstance("syyl").getInt("orgId"));
        Fragment top = top(main);
        assertNotNull(top);
        assertEquals("HomeFrag", top.getClass().getSimpleName());
        assertEquals("康宁颐养院", text(top.getView(), R.id.orgName));
        // rl_org is shown for this non-apartment organisation; switchOrganisation checks that it
        // disappears for the apartment one.
        assertEquals(View.VISIBLE, top.getView().findViewById(R.id.rl_org).getVisibility());
        // the name sits on the coloured header, the rest-home tiles show and the apartment ones do not
        assertTrue(shows(top, "康宁颐养院") && top.getView().findViewById(R.id.org_bg).findViewById(R.id.orgName) != null);
        assertTrue(shows(top, "客户管理") && !shows(top, "公寓评估"));
        // The permission menu gates the tile: the matched record goes on as "menuBean".
        click(top.getView().findViewById(R.id.booking));
        Fragment booking = top(main);
        assertEquals("BookingListFrag", booking.getClass().getSimpleName());
        assertNotNull(booking.getArguments().getParcelable("menuBean"));
    }

    @Test
    public void loginChecksAndWrongPassword() {
        LoginAct login = launch(LoginAct.class);
        View button = login.findViewById(R.id.btnLogin);
        // An 11-digit number with a 5-character password keeps the button disabled, because
        // enabling depends on a 6-character password and not on a valid number.
        type(login.findViewById(R.id.phone), "12345678901");
        type(login.findViewById(R.id.pwd), "12345");
        assertFalse(button.isEnabled());
        type(login.findViewById(R.id.pwd), "123456");
        assertTrue(button.isEnabled());
        // cut back to 5 characters: disabled again
        type(login.findViewById(R.id.pwd), "12345");
        assertFalse(button.isEnabled());
        type(login.findViewById(R.id.pwd), "123456");
        // The number passes the length rule but fails the format check, which runs only on click
        // and shows a toast without starting any screen.
        click(button);
        assertEquals("手机号格式不正确", toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The known account number with a wrong password reaches the server, which refuses the
        // login.
        type(login.findViewById(R.id.phone), PHONE);
        type(login.findViewById(R.id.pwd), "654321");
        click(button);
        assertEquals("账号或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No token is stored; SPUtils returns "" for a string key that is missing.
        assertEquals("", SPUtils.getInstance("syyl").getString("token"));
    }

    // ---------------------------------------------------------------- switch organisation

    @Test
    public void switchOrganisation() {
        MainAct main = login();
        // ll_orgList opens the organisation picker on top.
        click(top(main).getView().findViewById(R.id.ll_orgList));
        Fragment select = top(main);
        assertEquals("SelectOrgFrag", select.getClass().getSimpleName());
        View list = select.getView();
        assertFalse(withText(list, "康宁颐养院").isEmpty());
        assertFalse(withText(list, "仁和医养中心").isEmpty());
        // Choosing the apartment organisation returns to a home fragment rebuilt for it.
        tapRow(list, "悦然长者公寓");

        Fragment home = top(main);
        assertEquals("HomeFrag", home.getClass().getSimpleName());
        assertEquals("悦然长者公寓", text(home.getView(), R.id.orgName));
        // Business type 4 switches to the apartment home layout and hides the organisation row.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.home_apartment).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.rl_org).getVisibility());
        assertTrue(shows(home, "悦然长者公寓") && shows(home, "公寓评估") && !shows(home, "客户管理"));
        // Both the id and the business type of the chosen organisation are persisted.
        assertEquals(2, SPUtils.getInstance("syyl").getInt("orgId"));
        assertEquals(4, SPUtils.getInstance("syyl").getInt("businessType"));

        // the menu fetched again for the medical centre: it grants leave, not bookings
        click(home.getView().findViewById(R.id.ll_orgList));
        tapRow(top(main).getView(), "仁和医养中心");
        // For this organisation the booking tile is refused with a toast and the screen stays,
        // while the leave tile opens its list.
        click(top(main).getView().findViewById(R.id.booking));
        assertEquals("您暂无权限操作，请联系管理员", toast());
        click(top(main).getView().findViewById(R.id.leave));
        assertEquals("QingJiaListFrag", top(main).getClass().getSimpleName());
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void viewProfile() {
        MainAct main = login();
        Fragment mine = openMine(main);
        // Mine's header shows the name and job of the logged-in account.
        assertEquals("李静", text(mine.getView(), R.id.name));
        assertEquals("护理主管", text(mine.getView(), R.id.job));
        click(mine.getView().findViewById(R.id.information));

        Fragment info = top(main);
        assertEquals("PersonalInfoFrag", info.getClass().getSimpleName());
        View v = info.getView();
        assertEquals("李静", text(v, R.id.name));
        assertEquals("女", text(v, R.id.sex));
        assertEquals("330102199203150026", text(v, R.id.id_card));
        assertEquals("1992-03-15", text(v, R.id.birthday));
        assertFalse(withText(v, "正式员工").isEmpty());
        assertFalse(withText(v, "护理部").isEmpty());
        // Lower rows are bound only after they scroll into view.
        RecyclerView rows = v.findViewById(R.id.recyclerView);
        rows.scrollToPosition(4);
        // Idling the main looper for 100 ms lets the scroll lay out and bind the rows before the
        // text search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(withText(v, "2018-07-01").isEmpty());
        assertFalse(withText(v, "E0001").isEmpty());
    }

    // ---------------------------------------------------------------- change phone

    @Test
    public void changePhone() {
        MainAct main = login();
        click(openMine(main).getView().findViewById(R.id.information));
        click(top(main).getView().findViewById(R.id.change_phone));
        Fragment change = top(main);
        assertEquals("ChangePhoneFrag", change.getClass().getSimpleName());
        View v = change.getView();

        // The button checks in order, first for an empty number and then for the format; a
        // 10-digit number fails the format check.
        click(v.findViewById(R.id.btn));
        assertEquals("请输入手机号", toast());
        type(v.findViewById(R.id.phone), "1381234567");
        click(v.findViewById(R.id.btn));
        assertEquals("手机号码格式不正确", toast());

        type(v.findViewById(R.id.phone), "13912345678");
        click(v.findViewById(R.id.btn));
        // Sending the code disables the button and shows a countdown whose text ends in "s".
        assertFalse(v.findViewById(R.id.btn).isEnabled());
        assertTrue(text(v, R.id.btn).endsWith("s"));
        assertFalse(v.findViewById(R.id.save).isEnabled());
        // the code the SMS brought is accepted, another one refused
        String code = backend.smsCode("13912345678");
        // Picks a wrong code that is certain to differ from the real one; typing any code enables
        // save before the code is checked.
        type(v.findViewById(R.id.code), code.equals("000000") ? "111111" : "000000");
        assertTrue(v.findViewById(R.id.save).isEnabled());
        click(v.findViewById(R.id.save));
        assertEquals("验证码错误", toast());
        // A refused code keeps the change page on top.
        assertEquals(change, top(main));
        type(v.findViewById(R.id.code), code);
        click(v.findViewById(R.id.save));
        // Success returns to the profile, which shows the new number.
        assertEquals("修改成功", toast());

        Fragment info = top(main);
        assertEquals("PersonalInfoFrag", info.getClass().getSimpleName());
        assertEquals("13912345678", text(info.getView(), R.id.phone));
        // Stored: the profile opened again from Mine shows the new number.
        clickBack(info);
        click(top(main).getView().findViewById(R.id.information));
        assertEquals("13912345678", text(top(main).getView(), R.id.phone));
    }

    // ---------------------------------------------------------------- log out

    @Test
    public void logOut() {
        MainAct main = login();
        click(openMine(main).getView().findViewById(R.id.information));
        View info = top(main).getView();

        // The logout link asks for confirmation first.
        click(info.findViewById(R.id.tv_out_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(withText(dialog.getWindow().getDecorView(), "确定退出当前账号吗?").isEmpty());
        // Cancelling the dialog leaves the profile page and the activity as they were.
        clickText(dialog.getWindow().getDecorView(), "取消");
        assertEquals("PersonalInfoFrag", top(main).getClass().getSimpleName());
        assertFalse(main.isFinishing());

        click(info.findViewById(R.id.tv_out_login));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming finishes MainAct, starts LoginAct and clears the stored token.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertEquals("", SPUtils.getInstance("syyl").getString("token"));

        // Logged out, the main screen started again (as a push starts it) sends the user to login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Earlier started intents were cleared, so the next one read belongs to this new MainAct.
        MainAct again = Robolectric.buildActivity(MainAct.class).setup().get();
        // Idled so that any redirect the new activity schedules has already run.
        idle();
        next = shadowOf(again).getNextStartedActivity();
        assertNotNull("the main screen opened nothing", next);
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }

    /** A session the server no longer knows ("用户未登录") sends the user back to the login screen. */
    @Test
    public void lostSessionReturnsToLogin() {
        MainAct main = login();
        // The server does not know this token, so the next request, made by opening Mine, is
        // answered as not logged in.
        SPUtils.getInstance("syyl").put("token", "expired");
        openMine(main);
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void sendFeedback() {
        MainAct main = login();
        click(openMine(main).getView().findViewById(R.id.suggestion));
        Fragment suggestion = top(main);
        assertEquals("SuggestionFrag", suggestion.getClass().getSimpleName());
        View v = suggestion.getView();

        // Submitting empty text is refused with a toast.
        clickText(v, "提交");
        assertEquals("请输入意见反馈", toast());
        type(v.findViewById(R.id.edit), "  夜班交接表格希望增加备注栏 ");
        // The counter counts the trimmed text: 16 typed characters minus 2 leading spaces and 1
        // trailing space give 13 of the 400 limit.
        assertEquals("13/400", text(v, R.id.count));
        clickText(v, "提交");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(withText(dialog, "提交反馈").isEmpty());
        // Dismissing the confirmation dialog also leaves the feedback page and returns to Mine.
        clickText(dialog, "我知道了");
        assertEquals("MineFrag", top(main).getClass().getSimpleName());
    }

    // ---------------------------------------------------------------- notices

    @Test
    public void readNoticesAndJump() {
        // The push's jumpName "messageModule" opens the notices list on the running MainAct.
        MainAct main = openFromPush(login(), "messageModule");
        Fragment notices = top(main);
        assertEquals("MessageFrag", notices.getClass().getSimpleName());
        assertFalse(withText(notices.getView(), "请假通知").isEmpty());
        assertFalse(withText(notices.getView(), "评估通知").isEmpty());
        assertFalse(withText(notices.getView(), "2").isEmpty());

        // Each notice type opens a detail list of its messages.
        tapRow(notices.getView(), "评估通知");
        Fragment detail = top(main);
        assertEquals("MessageDescFrag", detail.getClass().getSimpleName());
        assertFalse(withText(detail.getView(), "刘秀英需要进行定期评估").isEmpty());
        assertFalse(withText(detail.getView(), "王德明需要进行定期评估").isEmpty());
        // Back returns to the notices list before the second type is opened.
        clickBack(detail);

        tapRow(top(main).getView(), "请假通知");
        detail = top(main);
        assertFalse(withText(detail.getView(), "项目名称:康宁颐养院").isEmpty());
        // A leave message jumps to the leave list with its menu record, just as the home tile
        // does.
        tapRow(detail.getView(), "王德明提交了请假申请，请及时处理");
        Fragment leave = top(main);
        assertEquals("QingJiaListFrag", leave.getClass().getSimpleName());
        assertNotNull(leave.getArguments().getParcelable("menuBean"));
    }

    /** An assessment push for the apartment org opens the apartment assessment page (its waiting list). */
    @Test
    public void apartmentAssessmentPushOpensApartmentPage() {
        // Organisation 2 with business type 4 and jump name "evluationModule" selects the
        // apartment variant of the assessment page.
        MainAct main = openFromPushWith(login(), "{\"orgId\":\"2\",\"businessType\":\"4\",\"orgName\":\"悦然长者公寓\",\"jumpName\":\"evluationModule\"}");
        assertEquals("ApartmentWaitAssessFrag", top(main).getClass().getSimpleName());
    }

    /** The notice jump looks the module up in the cached menu: without it, the code's toast. */
    @Test
    public void noticeJumpNeedsCachedPermission() {
        MainAct main = openFromPush(login(), "messageModule");
        tapRow(top(main).getView(), "评估通知");
        Fragment detail = top(main);
        // The cached menu is replaced after the detail page is open, so the jump reads a menu that
        // holds only a leave record and no assessment entry.
        SPUtils.getInstance("syyl").put("permissions",
                "{\"code\":\"00\",\"data\":{\"records\":[{\"name\":\"请假长者\",\"childMenus\":[]}]}}");
        tapRow(detail.getView(), "刘秀英需要进行定期评估");
        assertEquals("您暂无权限操作，请联系管理员", toast());
        // The refused jump leaves the detail page on top.
        assertEquals("MessageDescFrag", top(main).getClass().getSimpleName());
    }

    // ---------------------------------------------------------------- H5 module

    @Test
    public void openHybridModule() {
        MainAct main = login();
        // The diancan tile opens a WebView page on a hybrid route.
        click(top(main).getView().findViewById(R.id.diancan));
        Fragment web = top(main);
        assertEquals("WebViewFrag", web.getClass().getSimpleName());
        WebView view = web.getView().findViewById(R.id.webview);
        // Only the route suffix is checked, so the test does not depend on the server's base
        // address.
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/hybrid/#/order_goods_list"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    /** Hybrid pages stay in the WebView; any other link goes to the system viewer. */
    @Test
    public void hybridNavigationPolicy() throws Exception {
        MainAct main = login();
        click(top(main).getView().findViewById(R.id.zhaohuImg));
        WebView view = top(main).getView().findViewById(R.id.webview);
        String start = shadowOf(view).getLastLoadedUrl();
        assertTrue(start.endsWith("/hybrid/#/care_center"));
        // A deeper hash route of the same page still counts as a hybrid page.
        String inner = start.replace("care_center", "care_center/detail");
        // Both links return true. The inner one is loaded by the view itself, while the external
        // one is handed to the system and never loaded, so the last loaded URL stays the inner
        // one.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, inner));
        assertEquals(inner, shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/a.pdf"));
        assertEquals(inner, shadowOf(view).getLastLoadedUrl());
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.org/a.pdf", out.getDataString());

        // The page's goBack walks the web history first, then leaves the module.
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        // canGoBack is set on the shadow to choose the branch: true walks the web history once,
        // false leaves the module.
        shadowOf(view).setCanGoBack(true);
        js(bridge, "goBack");
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertEquals("WebViewFrag", top(main).getClass().getSimpleName());
        shadowOf(view).setCanGoBack(false);
        js(bridge, "goBack");
        assertEquals("HomeFrag", top(main).getClass().getSimpleName());
    }

    // ---------------------------------------------------------------- JS bridge

    @Test
    public void hybridBridge() throws Exception {
        endUpdateCheck(); // its dialog, 10 s after the start, would be the next started activity read below
        MainAct main = login();
        click(top(main).getView().findViewById(R.id.econtractImg));
        Fragment web = top(main);
        WebView view = web.getView().findViewById(R.id.webview);
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        assertNotNull(bridge);
        // The bridge getters return the logged-in session's organisation id, token, user id and
        // name as strings.
        assertEquals("1", js(bridge, "getOrgId"));
        assertEquals("standin-token-13800000000", js(bridge, "getToken"));
        assertEquals("1", js(bridge, "getUserId"));
        assertEquals("李静", js(bridge, "getRealName"));

        // An empty URL starts nothing; a tel: URL becomes an ACTION_VIEW intent carrying the same
        // data.
        js(bridge, "openUrl", "");
        assertNull(shadowOf(main).getNextStartedActivity());
        js(bridge, "openUrl", "tel:13800000000");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // Album: two pictures chosen, uploaded, the URLs handed to the page's confirmTik.
        js(bridge, "showPictureSelectDialog");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        // Choosing the album starts ACTION_GET_CONTENT for a result, which the test answers below.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Plain text files are picked, so a JPEG header on the stored upload shows that the app
        // converted them.
        File a = file("a.txt", "first");
        File b = file("b.txt", "second");
        Intent chosen = new Intent();
        // Two items are delivered through ClipData: the first comes from newRawUri with an empty
        // label, and the second is added to it.
        chosen.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(a)));
        chosen.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(b)));
        // Delivers the result to the intent the app started; the idle that follows lets the upload
        // callbacks reach the page.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        idle();
        List<String> urls = confirmed(view);
        assertEquals(2, urls.size());
        // Both were compressed to JPEG before the upload.
        for (String url : urls) {
            byte[] stored = fetch(url);
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertTrue(stored.length > 2 && stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8);
        }

        // The camera screen's 返回, then the page's way back to the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
        // With the permissions granted, choosing 拍摄 puts the camera fragment on top.
        js(bridge, "showPictureSelectDialog");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄");
        assertEquals("PhotoVideoFragment", top(main).getClass().getSimpleName());
        clickText(top(main).getView(), "返回");
        assertEquals("WebViewFrag", top(main).getClass().getSimpleName());
        // backToAndroid leaves the hybrid page and returns to home.
        js(bridge, "backToAndroid");
        idle();
        assertEquals("HomeFrag", top(main).getClass().getSimpleName());

        // Camera, on the page opened again: a tap on the capture button takes the photo, which is uploaded.
        click(top(main).getView().findViewById(R.id.econtractImg));
        // The page is opened again, so the WebView and its bridge are looked up afresh.
        view = top(main).getView().findViewById(R.id.webview);
        js(shadowOf(view).getJavascriptInterface("android"), "showPictureSelectDialog");
        clickText(dialog(), "拍摄");
        // A tap on the capture button takes the photo; the idle lets it be saved and uploaded.
        clickText(top(main).getView(), "轻触拍照");
        idle();
        // The page that asked for the photo stays on top and gets it.
        assertEquals("WebViewFrag", top(main).getClass().getSimpleName());
        // assertSame shows that the page was not rebuilt after the camera closed, so the photo
        // reaches the page that asked for it.
        assertSame(view, top(main).getView().findViewById(R.id.webview));
        urls = confirmed(view);
        // One capture gives one URL.
        assertEquals(1, urls.size());
        byte[] photo = fetch(urls.get(0));
        assertTrue(photo.length > 2 && photo[0] == (byte) 0xFF && photo[1] == (byte) 0xD8);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the Mine tab and returns its fragment. */
    private static Fragment openMine(MainAct main) {
        Fragment home = top(main);
        // The bottom tab row belongs to the home fragment's parent fragment; child 1 is the Mine
        // tab.
        ViewGroup tabs = home.getParentFragment().getView().findViewById(R.id.tabLayout);
        click(tabs.getChildAt(1));
        Fragment mine = top(main);
        assertEquals("MineFrag", mine.getClass().getSimpleName());
        return mine;
    }

    private static void clickBack(Fragment fragment) {
        click(fragment.getView().findViewById(R.id.backArrow));
    }

    /** Clicks the RecyclerView row holding a view with the text. */
    private static void tapRow(View root, String text) {
        for (View v : withText(root, text)) {
            View row = v;
            // Climbs from the matching view up to the ancestor that is a direct child of a
            // RecyclerView, which is the row.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // Matches outside any list, and rows not shown, are skipped; the first shown row is
            // clicked.
            if (row.getParent() instanceof RecyclerView && row.isShown()) {
                click(row);
                return;
            }
        }
        // Fails when no visible list row holds the text.
        throw new AssertionError("no row with text " + text);
    }

    /** Delivers an opened notification to the app's push receiver and follows it into MainAct. */
    private static MainAct openFromPush(MainAct main, String jumpName) {
        // Fixes the push to organisation 1 with business type 3; only the jump name varies.
        return openFromPushWith(main, "{\"orgId\":\"1\",\"businessType\":\"3\",\"orgName\":\"康宁颐养院\",\"jumpName\":\"" + jumpName + "\"}");
    }

    /** The same, with the push's whole extra. */
    private static MainAct openFromPushWith(MainAct main, String extra) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Setting the package limits the broadcast to this app's receivers.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle();
        Intent next;
        // The receiver may start other screens first. They are skipped until MainAct's intent
        // appears, and the assertion fails once none are left.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the push opened nothing", next);
        } while (!MainAct.class.getName().equals(next.getComponent().getClassName()));
        // MainAct is singleTask: the running one receives the intent.
        new Instrumentation().callActivityOnNewIntent(main, next);
        // Idled so the navigation caused by the new intent completes before the caller reads the
        // top fragment.
        idle();
        return main;
    }

    private static Object js(Object bridge, String name, String... args) throws Exception {
        // Each bridge method is looked up with one String parameter per argument and no other
        // types.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        // Only methods marked @JavascriptInterface are reachable from the page, so the test
        // refuses to call any other method.
        assertNotNull(m.getAnnotation(android.webkit.JavascriptInterface.class));
        Object out = m.invoke(bridge, (Object[]) args);
        // Idles so that work posted by the call has run before the caller checks results.
        idle();
        return out;
    }

    private static File file(String name, String content) throws Exception {
        // Created in the cache dir; the content is written as UTF-8 and the stream is closed
        // before the file is used.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** The URL list of the last confirmTik('[a, b]') call the app made on the page. */
    private static List<String> confirmed(WebView view) {
        String last = shadowOf(view).getLastLoadedUrl();
        // The URL itself is the failure message when its shape is wrong.
        assertTrue(last, last.startsWith("javascript:confirmTik('[") && last.endsWith("]')"));
        String inner = last.substring("javascript:confirmTik('[".length(), last.length() - "]')".length());
        // "javascript:confirmTik('[x, y]')" gives [x, y]; the split on comma-space follows how the
        // app prints the list.
        return Arrays.asList(inner.split(", "));
    }

    /** An uploaded file by the path the server answered; the stand-in is the media base here. */
    private static byte[] fetch(String path) throws Exception {
        // backend.url() joined with the path the upload answered gives the stored file.
        try (InputStream in = new URL(backend.url() + "/" + path).openStream()) {
            // readAllBytes needs Java 9 or later.
            return in.readAllBytes();
        }
    }
}
