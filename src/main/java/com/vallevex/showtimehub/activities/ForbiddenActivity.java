/*
 * A dead-end screen that only sets its layout. The splash opens it with the task cleared, so the
 * back key leaves the app instead of returning to the splash.
 */
package com.vallevex.showtimehub.activities;

import android.os.Bundle;

import com.vallevex.showtimehub.R;

import base.BaseActivity;

/**
 * Says that the app can't be used from here: opened in place of a screen when a blocked private
 * DNS or a blocked location keeps the user out.
 */
public class ForbiddenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbidden);
    }
}
