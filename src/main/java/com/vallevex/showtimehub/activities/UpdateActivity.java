/*
 * Shows an update screen built from the launching intent's extras: a version label, one row per
 * release-note line, and two tappable views that open the download link. onCreate fills the shared
 * fields (downloadUrl, isFromSplash) that the click handlers and the back handler read later. Each
 * note line goes through addNoteItem, which picks an icon from an optional bracketed label.
 */
package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallevex.showtimehub.R;

import base.BaseActivity;

public class UpdateActivity extends BaseActivity {
    public String downloadUrl, versionName, updateInfo;
    public TextView versionTextView, progressTextView, btnTextView, downloadingInfoTextView, downloadExternalTextView;
    public ProgressBar progressBar;
    public CardView updateCardView;
    public RelativeLayout progressLayout;
    public FirebaseAnalytics firebaseAnalytics;
    public boolean isFromSplash = false;

    private void openDownloadUrl(View view) {
        // downloadUrl stays null when the intent has no extras or no "downloadUrl" key, so the tap
        // then does nothing.
        if (downloadUrl != null) {
            Toast.makeText(UpdateActivity.this, getResources().getString(R.string.downloading_update_toast), Toast.LENGTH_SHORT).show();
            // ACTION_VIEW passes the URL to whichever installed app handles it, such as a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));

        }
    }

    private void openExternalDownloadUrl(View view) {
        if (downloadUrl != null) {
            Toast.makeText(UpdateActivity.this, getResources().getString(R.string.downloading_update_toast), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with isFromSplash set, back ends the app's process instead of
        // returning to a previous screen.
        if (isFromSplash) {
            android.os.Process.killProcess(android.os.Process.myPid());
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        // One SELECT_CONTENT event is logged each time the activity is created, including
        // recreation.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle logEvent = new Bundle();
        logEvent.putString(FirebaseAnalytics.Param.ITEM_ID, "Update");
        logEvent.putString(FirebaseAnalytics.Param.ITEM_NAME, "update_activity");
        logEvent.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, logEvent);

        versionTextView = findViewById(R.id.updateVersion);
        progressTextView = findViewById(R.id.updateProgressText);
        progressBar = findViewById(R.id.updateProgressBar);
        updateCardView = findViewById(R.id.updateBtn);
        btnTextView = findViewById(R.id.btnText);
        progressLayout = findViewById(R.id.progressLl);
        downloadingInfoTextView = findViewById(R.id.downloadingInfo);
        downloadExternalTextView = findViewById(R.id.downloadExternal);


        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            versionName = extras.getString("versionName");
            updateInfo = extras.getString("updateInfo");
            downloadUrl = extras.getString("downloadUrl");
            // Defaults to false when the key is absent.
            isFromSplash = extras.getBoolean("isFromSplash", false);
        }

        // Each newline-separated line becomes one row. For example, "[NEW] Dark mode\n[FIX] Crash"
        // gives two rows. Trailing empty lines are dropped by split, but a blank line in the
        // middle yields an empty row.
        String[] noteItems = updateInfo.split("\n");


        LinearLayout containerLayout = findViewById(R.id.nested_content_layout);
        for (String item : noteItems) {
            addNoteItem(item, containerLayout);
        }

        // For example, a "version" string of "Version" and versionName "2.1" display as "Version
        // 2.1".
        versionTextView.setText(getResources().getString(R.string.version) + " " + versionName);
        // The downloading-info text starts hidden and is not shown anywhere in this class.
        downloadingInfoTextView.setVisibility(View.GONE);


        updateCardView.setOnClickListener(this::openDownloadUrl);
        downloadExternalTextView.setOnClickListener(this::openExternalDownloadUrl);

    }

    /**
     * Inflates a row with attachToRoot false so the container's layout params apply, then appends
     * it explicitly at the end.
     */
    public final void addNoteItem(String item, LinearLayout container) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View noteItemView = inflater.inflate(R.layout.note_item_layout, container, false);

        // Get the title text and the label icon of the note item
        TextView titleTextView = noteItemView.findViewById(R.id.titleTextView);
        ImageView noteIcon = noteItemView.findViewById(R.id.noteIcon);

        // Each line has the form "[LABEL] text"; a line without a bracketed label (a blank one
        // too) has no label and is shown whole
        String label = item.indexOf("]") > item.indexOf("[") && item.indexOf("[") >= 0
                ? item.substring(item.indexOf("[") + 1, item.indexOf("]")).toUpperCase() : "";
        // For "[fix] Crash on start", the label is "FIX" and the title is "Crash on start".
        // Without a "]", indexOf returns -1, so substring(0) keeps the whole line, trimmed.
        titleTextView.setText(item.substring(item.indexOf("]") + 1).trim());

        // Matching ignores case because the label was uppercased. An empty or unknown label falls
        // to the info icon on a yellow background.
        switch (label) {
            case "ADDED":
            case "NEW":
                noteIcon.setBackgroundResource(R.drawable.bg_label_red);
                noteIcon.setImageResource(R.drawable.ic_new);
                break;
            case "UPDATE":
                noteIcon.setBackgroundResource(R.drawable.bg_label_purple);
                noteIcon.setImageResource(R.drawable.ic_update);
                break;
            case "FIX":
            case "FIXED":
                noteIcon.setBackgroundResource(R.drawable.bg_label_yellow);
                noteIcon.setImageResource(R.drawable.ic_bug);
                break;
            default:
                noteIcon.setBackgroundResource(R.drawable.bg_label_yellow);
                noteIcon.setImageResource(R.drawable.ic_menu_info);
                break;
        }

        // Rows are appended in the same order as the note lines.
        container.addView(noteItemView);
    }
}
