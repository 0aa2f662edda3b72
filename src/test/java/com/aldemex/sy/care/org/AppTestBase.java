package com.aldemex.sy.care.org;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.aldemex.sy.care.org.ui.activity.SplashAct;
import com.aldemex.sy.care.org.ui.view.wheelview.widget.WheelView;
import com.blankj.utilcode.util.SPUtils;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Runs the app against the stand-in backend: the app's HTTP stand-in reaches it through the
 * system property backend.url, the update plug-in through the JVM's HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    protected static BackendServer backend;

    /** Each test starts from the starting data, on a stand-in backend of its own. */
    @Before
    public void freshBackend() throws Exception {
        startBackend();
    }

    public static void startBackend() throws Exception {
        backend = new BackendServer(0).start();
        pointAt(backend);
    }

    /** Points the app at a server: the setting this machine's runs use, never a host in the code. */
    public static void pointAt(BackendServer server) {
        System.setProperty("backend.url", server.url());
        URI uri = URI.create(server.url());
        System.setProperty("http.proxyHost", uri.getHost());
        System.setProperty("http.proxyPort", String.valueOf(uri.getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** Installs the manifest's content provider the way the device does at the app's start. */
    @Before
    public void installProviders() {
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.aldemex.sy.care.org.chuck.provider");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the posted work, including answers that arrive late, is done. */
    protected static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the launcher opened over the screen it routed to, at the last launch (the native splash). */
    protected static Intent splashOpened;

    /** Starts the launcher activity and returns the activity it routes to, started for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Class<T> expected) {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The latest start comes first: the native splash, opened over the screen routed to.
        splashOpened = null;
        if (next != null && !expected.getName().equals(next.getComponent().getClassName())) {
            splashOpened = next;
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("the splash opened " + next.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        idle();
        return controller.get();
    }

    /** Logs in on the real login screen and returns the main activity it opens. */
    protected static MainAct login() {
        // blankj's SPUtils keeps its preferences in a static map that outlives a test: log out first
        com.blankj.utilcode.util.SPUtils.getInstance("syyl").clear();
        LoginAct login = launch(LoginAct.class);
        type(login.findViewById(R.id.phone), PHONE);
        type(login.findViewById(R.id.pwd), PASSWORD);
        click(login.findViewById(R.id.btnLogin));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull("login did not open the main screen: " + ShadowToast.getTextOfLatestToast(), main);
        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().get();
        idle();
        return act;
    }

    protected static void type(View view, String text) {
        ((TextView) view).setText(text);
        idle();
    }

    protected static void click(View view) {
        assertNotNull("no view to click", view);
        view.performClick();
        idle();
    }

    /** The top visible fragment: the last shown one of the activity, then of its children. */
    protected static Fragment top(FragmentActivity activity) {
        Fragment found = lastShown(activity.getSupportFragmentManager().getFragments());
        while (found != null) {
            Fragment child = lastShown(found.getChildFragmentManager().getFragments());
            if (child == null) {
                break;
            }
            found = child;
        }
        return found;
    }

    private static Fragment lastShown(List<Fragment> fragments) {
        Fragment found = null;
        for (Fragment f : fragments) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                found = f;
            }
        }
        return found;
    }

    /** Every view under root whose text is exactly the given text. */
    protected static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View view, String text, List<View> out) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, out);
            }
        }
    }

    /** Clicks the first shown view with the given text under root. */
    protected static void clickText(View root, String text) {
        List<View> views = withText(root, text);
        for (View v : views) {
            if (v.isShown()) {
                click(v);
                return;
            }
        }
        fail("no shown view with text " + text);
    }

    /** The text of the latest toast; blankj's ToastUtils shows it in a view of its own. */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (text == null && latest != null && latest.getView() != null) {
            // blankj's ToastUtils shows its text in a custom view
            TextView message = latest.getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }
    /** The content of the popup window shown last. */
    protected static View popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The content of the dialog shown last. */
    protected static View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d.getWindow().getDecorView();
    }

    /** Clicks the nearest view that listens for clicks around the shown text (a list row, a tag). */
    protected static void clickItem(View root, String text) {
        for (View v : withText(root, text)) {
            View row = v;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            if (row.hasOnClickListeners()) {
                click(row);
                return;
            }
        }
        fail("nothing clickable with text " + text);
    }

    /** Sets the shown wheels of the picker dialog shown last, in order, and confirms with "确定". */
    protected static void pick(int... values) {
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        clickText(dialog(), "确定");
    }

    /** Picks the entry at the position on the wheel of the latest options dialog and confirms. */
    protected static void wheel(int position) {
        WheelView wheel = wheelIn(dialog());
        wheel.setSelection(position);
        idle();
        clickText(dialog(), "确定");
    }

    private static WheelView wheelIn(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView found = wheelIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectWheels(View view, List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            if (view.getParent() != null && ((View) view.getParent()).getVisibility() == View.VISIBLE) {
                out.add((android.widget.NumberPicker) view);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Ends the update check HomeApplication starts (NativeCoreManager's thread waits 10 s before it),
     * as the end of the process would: otherwise it fires during a later test, against its state.
     */
    @After
    public void endUpdateCheck() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("com.aldemex.ntv.core.NativeCoreManager")) {
                t.interrupt();
                try {
                    t.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** Clicks the row (the nearest ancestor with a click listener) of the first shown view with the given text. */
    protected static void clickRow(View root, String text) {
        for (View v : withText(root, text)) {
            if (v.isShown()) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                click(v);
                return;
            }
        }
        fail("no shown row with text " + text);
    }

    /** Lays a list out (no frame runs here), tall enough for every row, and returns its rows. */
    protected static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The texts of every shown TextView under root, joined by "|". */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collectTexts(root, sb);
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Clicks the first row of the list whose texts contain the given text. */
    protected static void clickRow(ViewGroup list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                click(row);
                return;
            }
        }
        fail("no row with " + text + " in " + texts(list));
    }

    /** Sets the wheels of the shown time picker (year, month 1-12, day, hour, minute, second) and confirms. */
    protected static void pickTime(int... values) {
        View root = dialog();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collectAllWheels(root, wheels);
        for (int i = 0; i < values.length && i < wheels.size(); i++) {
            wheels.get(i).setValue(values[i]);
        }
        clickText(root, "确定");
    }

    private static void collectAllWheels(View view, List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAllWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** blankj's SPUtils keeps its preferences object from one test to the next: each test starts logged out. */
    @Before
    public void clearPreferences() throws Exception {
        com.blankj.utilcode.util.SPUtils.getInstance("syyl").clear();
        // The screens of the tests before stay subscribed to the default bus (their activities are
        // never destroyed here): each test starts with a new one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Picks the entry of the popup window shown last whose first text is the given one. */
    protected static void pickInPopup(String text) {
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", pop);
        for (View row : rows((ViewGroup) pop.getContentView().findViewById(R.id.recyclerView))) {
            if (texts(row).startsWith(text + "|")) {
                click(row);
                return;
            }
        }
        fail("no popup entry " + text);
    }

    /** The first added fragment of the class under the given fragment, searched through its children. */
    protected static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        T found = search(parent, type);
        assertNotNull("no " + type.getSimpleName() + " under " + parent, found);
        return found;
    }

    private static <T extends Fragment> T search(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            T found = f == null ? null : type.isInstance(f) ? type.cast(f) : search(f, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /** Switches to the apartment org the way a user does: the home header ("切换机构"), then its row in the project list. */
    protected static void switchToApartment(FragmentActivity main) {
        click(top(main).getView().findViewById(R.id.ll_orgList));
        clickRow(top(main).getView().findViewById(R.id.recyclerView2), "悦然长者公寓");
    }

    /** Calls the stand-in server directly with the logged-in token (a JSON body when given) and returns its answer. */
    protected static String server(String method, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path)
                    .openConnection(java.net.Proxy.NO_PROXY);
            c.setRequestMethod(method);
            c.setRequestProperty("token", com.blankj.utilcode.util.SPUtils.getInstance("syyl").getString("token"));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes("UTF-8"));
            }
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.next();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text shown by the view with the id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a shown view under the fragment's view has exactly the text. */
    protected static boolean shows(Fragment f, String text) {
        for (View v : withText(f.getView(), text)) {
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }
}
