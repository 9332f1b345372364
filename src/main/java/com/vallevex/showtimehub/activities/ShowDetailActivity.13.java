package com.vallevex.showtimehub.activities;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.book.CrewIdMapper;
import app.media.SeasonDetails;
import app.media.TvShow;
import app.servers.SeasonAdapter;
import base.BaseActivity;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import app.util2.NetworkDnsChecker;

public class ShowDetailActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (seasonsAdapter != null) {
            seasonsAdapter.cancel();
        }
        if (episodesAdapter != null) {
            episodesAdapter.cancel();
        }
        if (castAdapter != null) {
            castAdapter.cancel();
        }
        if (imageLoader != null) {
            imageLoader.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFavorite = new NetworkDnsChecker(this).hasBlockedPrivateDns(this);
        if (isFavorite) {
            // Replaces the whole task with the forbidden screen.
            Intent intent = new Intent(this, ForbiddenActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Keeps each show whose id appears among the ids extracted from seriesList, in mediaList
     * order; a non-numeric extracted id makes parseInt throw before the list is touched.
     */
    public final void filterSelectedItems(List mediaList, List seriesList) {
        Set<Integer> selectedKeys = (Set<Integer>) seriesList.stream()
                .map(CrewIdMapper::extractId)
                .map(Integer::parseInt)
                .collect(Collectors.toSet());
        // Cleared first so repeated calls replace the list instead of appending.
        getTitleView.clear();
        Set<Integer> seen = new HashSet<>();
        for (TvShow SeriesItem : (List<TvShow>) mediaList) {
            if (selectedKeys.contains(SeriesItem.getId())) {
                // Only the first show with a given id is kept; later duplicates are skipped.
                if (seen.add(SeriesItem.getId())) {
                    getTitleView.add(SeriesItem);
                }
            }
        }
        refreshList();
    }

    public final void setupSeasonList() {
        Iterator<SeasonDetails> iterator = episodes.iterator();
        while (iterator.hasNext()) {
            SeasonDetails season = iterator.next();
            // Seasons with no episodes or an empty date are removed from episodes itself before
            // the adapter is built.
            if (season.getSeasonEpisodes() == 0 || season.getSeasonDate().isEmpty()) {
                iterator.remove();
            }
        }
        imageLoader2 = new SeasonAdapter(episodes, this);
        episodesView.setAdapter(imageLoader2);
        episodesView.setLayoutManager(new LinearLayoutManager(this));
    }
}
