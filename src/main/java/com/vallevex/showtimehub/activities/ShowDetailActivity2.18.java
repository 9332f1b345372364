package com.vallevex.showtimehub.activities;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.vallevex.showtimehub.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.media.Season;
import app.servers.ActionDialog;
import app.movies.SeasonsDialogFragment;
import app.resources.ColorResources;
import app.util2.Defaults;

import base.BaseActivity;

public class ShowDetailActivity2 extends BaseActivity implements
        ActionDialog.ActionListener, SeasonsDialogFragment.SeasonSelectedListener  {

    /**
     * Hides the picker when seasons are null or empty; otherwise loads one season's episodes and
     * shows its name.
     */
    public final void updateEpisodeHeader() {
        if (seasons != null) {
            if (seasons.size() == 0) {
                seasonPicker.setVisibility(View.GONE);
            } else {
                seasonPicker.setVisibility(View.VISIBLE);
                // A single season gets no drop-down arrow or click listener, so it cannot be
                // re-picked.
                if (seasons.size() == 1) {
                    seasonPosition = 0;
                    seasonPicker.setText(((Season) seasons.get(0)).getName());
                    loadSeasonEpisodes(((Season) seasons.get(0)).getSeasonNumber());
                    player = (Season) seasons.get(0);
                } else {
                    Season season1 = findSeasonOne();
                    // Returning here leaves the picker visible with its previous text and loads no
                    // episodes.
                    if (season1 == null) return;
                    seasonPicker.setText(season1.getName());
                    loadSeasonEpisodes(season1.getSeasonNumber());
                    player = season1;
                    // Several seasons: show a drop-down arrow and let the user pick one
                    Drawable drawable = ColorResources.getDrawable(this, R.drawable.ic_arrow_drop_down);
                    seasonPicker.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    seasonPicker.setOnClickListener(this::onInfoClick);
                    seasonPosition = getSeasonOneIndex();
                }
            }
        } else {
            seasonPicker.setVisibility(View.GONE);
        }
    }

    public final void showYearFromDate(String date) {
        if (date != null && !date.trim().isEmpty()) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("yyyy");
            try {
                // For example, "2019-05-12" parses and is shown as "2019".
                Date parsedDate = inputFormat.parse(date);
                yearText.setText(outputFormat.format(parsedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            yearText.setText("");
        }
    }

    public final boolean hasAnyStatusFlag() {
        // Only the first enabled network is tried; a false result does not fall through to the
        // next one.
        if (Defaults.adMobEnabled) {
            return showAdMobAd();
        } else if (Defaults.startAppEnabled) {
            return showStartAppAd();
        } else if (Defaults.unityEnabled) {
            return showUnityAd();
        } else if (Defaults.appLovinEnabled) {
            return showAppLovinAd();
        } else if (Defaults.zenvovelEnabled) {
            return showZenvovelAd();
        } else {
            return false;
        }
    }

}
