/*
 * Finishes itself during onCreate without setting any content, so it closes right after launch
 * without showing a layout.
 */
package com.aldemex.plugin.jpush.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class AlphaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
