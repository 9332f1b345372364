package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import app.player2.ServerSheet;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.util2.ConnectivityHelper;
import app.util2.Defaults;

public class MovieDetailActivity extends BaseActivity {

    private void showMovieAvailabilityDialog() {
        // Online with the sheet enabled, the server sheet opens straight away and the release date
        // is never checked.
        if (ConnectivityHelper.isNetworkAvailable() && !Defaults.serverSheetDisabled){
            ServerSheet.newInstance(getSupportFragmentManager(), String.valueOf(cachedMovieId), "movie", subtitle, 0,0);

        } else {
            // Parse the release date
            Date releaseDate = null;
            try {
                // backdropUrl must hold a yyyy-MM-dd date here; if parsing fails, releaseDate
                // stays null and this branch shows neither the toast nor the dialog.
                releaseDate = new SimpleDateFormat("yyyy-MM-dd").parse(backdropUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (releaseDate != null) {
                Date currentDate = new Date();

                // The parsed date is local midnight, so a release dated today counts as published
                // and only a later date shows the toast.
                if (releaseDate.after(currentDate)) {
                    Toast.makeText(this, R.string.movie_not_published, Toast.LENGTH_SHORT).show();
                } else {
                    if(isLoading) {
                        new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                                .setTitle(getResources().getString(R.string.continue_watching_title))
                                .setMessage(getResources().getString(R.string.continue_watching_message))
                                .setPositiveButton(getResources().getString(R.string.continue_watching_yes), this::onDialogDismissed)
                                .setNegativeButton(getResources().getString(R.string.pick_new), this::onDismissDialog)
                                .show();
                    } else {
                        // Show content
                        openLinksActivity();
                    }
                }
            }


        }
    }


    private void openLinksActivity() {
        Intent intent = new Intent(MovieDetailActivity.this, LinksActivity.class);
        intent.putExtra("type", "movie");
        intent.putExtra("server", "number");
        intent.putExtra("videoID", String.valueOf(cachedMovieId));
        intent.putExtra("imdbID", movieTitle);
        intent.putExtra("title", subtitle);
        intent.putExtra("castImageUrl", posterUrl);
        intent.putExtra("videoDate",backdropUrl);
        // CLEAR_TOP closes any activities above an existing LinksActivity rather than stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void resetAccessCount(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("access_count", 0);
        // apply() writes the zeroed count in the background and returns without waiting.
        editor.apply();
    }


}
