package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.widget.TextView;
import base.BaseActivity;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.util.List;
import app.media.Episode;
import app.media.Season;
import app.movies.DescriptionDialogFragment;
import app.movies.SeasonsDialogFragment;
import net.Call2;
import app.util2.NetworkDnsChecker;
import app.servers.ActionDialog;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    @Override
    public void onDestroy() {
        // Each loader is null until its request starts; cancelling stops late results from
        // reaching a destroyed activity.
        super.onDestroy();
        Call2 posterCall = this.posterLoader;
        if (posterCall != null) {
            posterCall.cancel();
        }
        Call2 backdropCall = this.backdropLoader;
        if (backdropCall != null) {
            backdropCall.cancel();
        }
        Call2 castCall = this.castLoader2;
        if (castCall != null) {
            castCall.cancel();
        }
        Call2 trailerCall = this.trailerLoader;
        if (trailerCall != null) {
            trailerCall.cancel();
        }
        Call2 reviewCall = this.reviewLoader;
        if (reviewCall != null) {
            reviewCall.cancel();
        }
        Call2 similarCall = this.similarLoader;
        if (similarCall != null) {
            similarCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean checkPrivateDns = new NetworkDnsChecker(this).hasBlockedPrivateDns(this);
        // isLoading mirrors the private DNS check result, so it stays true while the blocked
        // screen is shown.
        this.isLoading = checkPrivateDns;
        if (checkPrivateDns) {
            Intent intent = new Intent(this, ForbiddenActivity.class);
            intent.setFlags(268468224);
            startActivity(intent);
        }
    }

    @Override
    public void onSeasonChosen(Season season, int seasonPosition) {
        this.seasonPosition = seasonPosition;
        this.seasonPicker.setText(season.getName());
        loadSeasonEpisodes(season.getSeasonNumber());
        this.player = season;
    }

    @Override
    public void onEpisodeSelected(Episode episode, boolean isWatched) {
        handleEpisodeDate(episode.getSeasonNumber(), episode.getEpisodeNumber(), formatDate(episode.getAirDate()), isWatched);
    }

    @Override
    public void showDialog(String description, String title) {
        DescriptionDialogFragment.showDescription(getSupportFragmentManager(), description, title);
    }

    public void setTextWhenLaidOut(final TextView view, final String text, final String description) {
        if (text == null || description == null) {
            return;
        }
        // Remember the original text before it gets replaced once laid out
        if (view.getTag() == null) {
            view.setTag(view.getText());
        }
        // Every call adds another layout listener.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this, view, text, description));
    }

    public final void loadSeasons(List<Integer> seasonNumbers) {
        // The observer is bound to this activity's lifecycle and runs again whenever the season
        // table changes.
        AppDatabase.getInstance(this).seasonDao().getAllSeasons().observe(this, seasonsWithEpisodes -> ShowDetailActivity2.onSeasonsLoaded(ShowDetailActivity2.this, seasonNumbers, (List) seasonsWithEpisodes));
    }

    public final Season findSeasonOne() {
        Season seasonOne = null;
        if (this.seasons != null && !this.seasons.isEmpty()) {
            // The loop does not stop at the first match, so if several seasons are numbered 1, the
            // last one is returned.
            for (Season season : this.seasons) {
                if (season.getSeasonNumber() == 1) {
                    seasonOne = season;
                }
            }
            return seasonOne;
        }
        return null;
    }

    public final int getSeasonOneIndex() {
        if (this.seasons == null || this.seasons.isEmpty()) {
            return -1;
        }
        Season seasonOne = findSeasonOne();
        if (seasonOne == null) {
            return -1;
        }
        // Returns -1 when the list is null or empty or holds no season numbered 1.
        return this.seasons.indexOf(seasonOne);
    }
}
