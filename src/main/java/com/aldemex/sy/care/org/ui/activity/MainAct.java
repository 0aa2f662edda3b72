/*
 * Hosts the main screen and decides on each create or new intent what to show. refreshData reads
 * the token from the "syyl" preferences: without one it opens LoginAct; with one it sets the push
 * alias from the saved account and loads MainFrag into rootContainer, passing the latest extras
 * when present. A first load also requires a nonzero saved orgId.
 */
package com.aldemex.sy.care.org.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pridevel.corelibrary.manager.ScreenCompatibilityManager;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.fragment.MainFrag;

import me.yokeyword.fragmentation.SupportActivity;

public class MainAct extends SupportActivity {
    private Bundle extras;
    /**
     * Fixed at 1000 and passed as the sequence argument of every setAlias call.
     */
    private int sequence = 1000;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenCompatibilityManager.setCustomDensityByWidth(this, getApplication(), 375);
        setContentView(R.layout.act_main);
    
        extras = getIntent().getExtras();
        refreshData();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // getIntent still returns the first intent after onNewIntent, so the extras are taken from
        // the argument.
        extras = intent.getExtras();
        refreshData();
    }
    
    private void refreshData() {
        // A missing or empty token counts as logged out.
        boolean isLogin = !TextUtils.isEmpty(SPUtils.getInstance("syyl").getString("token"));
        if (!isLogin) {
            ActivityUtils.startActivity(LoginAct.class);
        } else {
            JPushInterface.setAlias(MainAct.this, sequence, SPUtils.getInstance("syyl").getString("account"));
            if (findFragment(MainFrag.class) == null) {
                // 未选择机构时不加载主页面
                if (SPUtils.getInstance("syyl").getInt("orgId", 0) != 0) {
                    if (extras != null) {
                        loadRootFragment(R.id.rootContainer, MainFrag.getInstance(extras));
                    } else {
                        loadRootFragment(R.id.rootContainer, new MainFrag());
                    }
                }
            
            } else {
                // When MainFrag already exists it is loaded again without the orgId check.
                if (extras != null) {
                    loadRootFragment(R.id.rootContainer, MainFrag.getInstance(extras));
                } else {
                    loadRootFragment(R.id.rootContainer, new MainFrag());
                }
            }
        }
    }
}
