/*
 * Runs a device-code sign-in as a chain of asynchronous calls. A tap requests a code, the screen
 * shows the code's URL and user code, and pollToken asks for tokens at the server-given interval
 * until approval or failure. On success the access and refresh tokens go into the AddonCallback
 * store that ActivityHelper.isLoggedIn reads, and proceedToNext finishes or restarts the task at
 * the main screen. Any failure re-enables the button and shows a toast, so the user can start
 * over.
 */
package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.vallevex.showtimehub.R;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.trakt.watchlist.AddonCallback;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in to the watch-list service with a device code, stores the tokens where AddonCallback
 * reads them, then goes on to the main screen: in the start flow it opens it, opened from the main
 * screen's menu it returns there.
 */
public class TraktLoginActivity extends BaseActivity {
    private static final String CLIENT_ID = "YOUR_TRAKT_CLIENT_ID";

    /**
     * Bound to the main looper, so delayed polls run on the UI thread, where the callbacks touch
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView codeText;
    private boolean isFromSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trakt_login);
        isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        codeText = findViewById(R.id.loginCode);
        findViewById(R.id.loginBtn).setOnClickListener(this::onSignInClick);
    }

    private void onSignInClick(View view) {
        // The button stays disabled until the flow fails, so a second tap cannot start a parallel
        // sign-in.
        view.setEnabled(false);
        Map<String, String> body = new HashMap<>();
        body.put("client_id", CLIENT_ID);
        ApiClient.getTraktClient().getDeviceCode(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    onSignInFailed(view);
                    return;
                }
                JsonObject code = response.body();
                // Shows the verification URL and the user code; the user approves the code there
                // while polling runs.
                codeText.setText(getString(R.string.trakt_login_code,
                        code.get("verification_url").getAsString(), code.get("user_code").getAsString()));
                // The interval comes from the service in seconds and stays the same for every
                // poll.
                pollToken(view, code.get("device_code").getAsString(), code.get("interval").getAsInt());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                onSignInFailed(view);
            }
        });
    }

    /** Asks for the tokens until the code is approved; 400 means not approved yet. */
    private void pollToken(View view, String deviceCode, int intervalSeconds) {
        Map<String, String> body = new HashMap<>();
        body.put("code", deviceCode);
        body.put("client_id", CLIENT_ID);
        ApiClient.getTraktClient().getDeviceToken(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // 400 means the code is still pending, so the same request runs again after the
                // interval; for example, an interval of 5 waits 5000 ms. Polling goes on for as
                // long as the answers stay 400.
                if (response.code() == 400) {
                    handler.postDelayed(() -> pollToken(view, deviceCode, intervalSeconds),
                            intervalSeconds * 1000L);
                } else if (response.isSuccessful() && response.body() != null) {
                    Map<String, String> tokens = new HashMap<>();
                    // Only these two fields are stored; "access_token" is the key that isLoggedIn
                    // checks.
                    tokens.put("access_token", response.body().get("access_token").getAsString());
                    tokens.put("refresh_token", response.body().get("refresh_token").getAsString());
                    // try-with-resources closes the store right after saving.
                    try (AddonCallback store = new AddonCallback(TraktLoginActivity.this)) {
                        store.saveTokens(tokens);
                    }
                    // Reached only after the tokens are saved, so the next screen already sees the
                    // user as signed in.
                    proceedToNext();
                } else {
                    // Any other status ends polling and reports failure.
                    onSignInFailed(view);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                onSignInFailed(view);
            }
        });
    }

    private void onSignInFailed(View view) {
        // The button is enabled again so the user can request a new code.
        view.setEnabled(true);
        Toast.makeText(this, R.string.trakt_login_failed, Toast.LENGTH_SHORT).show();
    }

    private void proceedToNext() {
        // When opened from the main screen's menu, finishing returns there, and MainActivity's
        // onResume then hides the sign-in item.
        if (!isFromSplash) {
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // In the start flow the splash is already gone, so the main screen starts as a fresh task
        // with nothing under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
