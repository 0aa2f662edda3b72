package com.aldemex.sy.care.org;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.LoginAct;
import com.aldemex.sy.care.org.ui.activity.MainAct;

import org.junit.Test;

/**
 * The app's start here: Robolectric hosts it, the stand-in backend answers it. Starts the launcher
 * activity, shows where it lands and the native splash opened over it, logs in with the starting
 * data's account and shows the home screen.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        System.out.println("stand-in backend: " + backend.url());
        LoginAct login = launch(LoginAct.class);
        System.out.println("SplashAct opened " + login.getClass().getSimpleName() + ", the native splash over it: "
                + (splashOpened == null ? "none" : splashOpened.getComponent().getClassName()));
        MainAct main = login();
        Fragment home = top(main);
        System.out.println("logged in as " + PHONE + ": " + main.getClass().getSimpleName() + " shows "
                + home.getClass().getSimpleName() + ", organisation "
                + ((TextView) home.getView().findViewById(R.id.orgName)).getText());
    }
}
