package com.aldemex.sy.care.org;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.aldemex.sy.care.org.ui.activity.SplashAct;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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

    @BeforeClass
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

    @AfterClass
    public static void stopBackend() {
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

    /** Starts the launcher activity and returns the activity it routes to, started for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Class<T> expected) {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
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

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** The text of the latest toast, also when it is shown through a custom view (utilcode's ToastUtils). */
    protected static String toastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) {
            return toast();
        }
        List<View> texts = new ArrayList<>();
        collectTexts(t.getView(), texts);
        for (View v : texts) {
            CharSequence s = ((TextView) v).getText();
            if (s != null && s.length() > 0) {
                return s.toString();
            }
        }
        return toast();
    }

    private static void collectTexts(View view, List<View> out) {
        if (view instanceof TextView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * utilcode keeps its preference objects across tests (and test classes): each test starts and
     * ends logged out, as on a fresh install.
     */
    @Before
    public void clearSession() {
        com.blankj.utilcode.util.SPUtils.getInstance("syyl").clear(true);
    }

    @org.junit.After
    public void endSession() {
        clearSession();
    }
}
