package com.aldemex.sy.care.org.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.aldemex.ntv.core.NativeCoreManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Routes at launch: a missing or empty token opens LoginAct, otherwise MainAct; the native
 * splash, when configured, opens over it.
 */
public class SplashAct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.startActivity(TextUtils.isEmpty(SPUtils.getInstance("syyl").getString("token", null)) ? LoginAct.class : MainAct.class);
        NativeCoreManager.onStartActivityCreate(this);
        // Closed at once so Back never returns here.
        finish();
    }
}
