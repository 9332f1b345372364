/*
 * Runs the start chain once, each step starting the next from its callback: fetch the remote
 * settings, load them, check the location, then pick one destination. Every destination goes
 * through open, which clears the task and finishes the splash, so the chosen screen is left alone
 * in the task and back cannot return here. The order of precedence is a blocked location, a newer
 * published version, a missing region, a required sign-in, and finally the main screen.
 */
package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.pm.PackageInfoCompat;

import com.vallevex.showtimehub.R;

import app.config.LocaleStore;
import app.config2.AppLocationGate;
import app.config2.RemoteConfigService;
import app.util2.ActivityHelper;
import app.util2.Defaults;
import base.BaseActivity;

/**
 * The launcher: fetches the remote settings, runs the geo check, offers a published update, then
 * leads a first start through region and language and later starts to the main screen.
 */
public class SplashActivity extends BaseActivity {
    private RemoteConfigService remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Kept as a field because checkUpdate reads the update keys from it at the end of the
        // chain.
        remoteConfig = new RemoteConfigService(this);
        // The flow goes on with the settings it has when the fetch fails.
        remoteConfig.fetch(new RemoteConfigService.ConfigCallback() {
            @Override
            public void onSuccess() {
                // Values are loaded only after a successful fetch; either outcome of the load
                // still goes on to the location step.
                remoteConfig.loadConfigValues(new RemoteConfigService.ConfigCallback() {
                    @Override
                    public void onSuccess() {
                        checkLocation();
                    }

                    @Override
                    public void onError(String error) {
                        checkLocation();
                    }
                });
            }

            @Override
            public void onError(String error) {
                checkLocation();
            }
        });
    }

    private void checkLocation() {
        AppLocationGate gate = new AppLocationGate(this);
        // The filter mode and both lists are taken from Defaults.
        gate.checkLocation(this, Defaults.locationFilterMode, Defaults.locationWhitelist,
                Defaults.locationBlacklist, success -> {
                    // With Defaults.locationFilter off, every country goes on to the update check;
                    // with it on, the gate's verdict decides.
                    if (Defaults.locationFilter && !gate.isCountryAllowed()) {
                        open(new Intent(this, ForbiddenActivity.class));
                    } else {
                        checkUpdate();
                    }
                });
    }

    /** A published version code above this build's opens the update prompt. */
    private void checkUpdate() {
        long published;
        try {
            // trim lets a value with surrounding spaces parse; a missing or non-numeric value
            // throws.
            published = Long.parseLong(remoteConfig.getString("update_version_code").trim());
        } catch (NumberFormatException e) {
            // 0 is never above the installed code, so an unreadable value skips the update prompt.
            published = 0;
        }
        // Published 42 against installed 41 opens the update screen; 41 against 41 does not.
        if (published > installedVersionCode()) {
            Intent intent = new Intent(this, UpdateActivity.class);
            intent.putExtra("versionName", remoteConfig.getString("update_version_name"));
            intent.putExtra("updateInfo", remoteConfig.getString("update_info"));
            intent.putExtra("downloadUrl", remoteConfig.getString("update_download_url"));
            // isFromSplash marks the next screen as part of the start flow; TraktLoginActivity
            // uses it to open the main screen after sign-in.
            intent.putExtra("isFromSplash", true);
            open(intent);
        } else if (!LocaleStore.hasRegion(this)) {
            Intent intent = new Intent(this, RegionLangActivity.class);
            intent.putExtra("isFromSplash", true);
            open(intent);
        } else if (Defaults.mandatoryLogin && !new ActivityHelper(this).isLoggedIn()) {
            Intent intent = new Intent(this, TraktLoginActivity.class);
            intent.putExtra("isFromSplash", true);
            open(intent);
        } else {
            open(new Intent(this, MainActivity.class));
        }
    }

    private long installedVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 lets any positive published code count as newer.
            return 0;
        }
    }

    private void open(Intent intent) {
        // Clearing the task removes everything under the new screen, and finish ends this splash
        // as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
