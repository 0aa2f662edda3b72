package com.aldemex.ntv.core;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.aldemex.ntv.core.utils.ResourceUtils;

/**
 * Shows the bg_splash mipmap, looked up with the package name from the intent extra, for 2.5
 * seconds and then closes itself; when no such image is found or setup throws, it finishes at
 * once.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView iv = (ImageView) findViewById(R.id.splash);
        String packageName = getIntent().getStringExtra("packageName");
        int rId = ResourceUtils.getIdByName(getApplicationContext(), packageName, "mipmap", "bg_splash");
        try {
            if (rId > 0) {
                iv.setImageResource(rId);
                // With the interval equal to the 2500 ms length, only onFinish matters, and it
                // closes the screen.
                new CountDownTimer(2500, 2500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        finish();
                    }
                }.start();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }
}
