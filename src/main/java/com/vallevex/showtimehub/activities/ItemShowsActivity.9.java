package com.vallevex.showtimehub.activities;

import android.util.Log;

import app.config.LocaleStore;
import app.media.Show;
import app.media.TvShow;
import base.BaseActivity;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import network.Call2;
import network.Callback2;
import network.Response2;

public class ItemShowsActivity extends BaseActivity {

    /**
     * Loads and appends show details for the next page of favorites.
     */
    public final void loadShowDetails() {
        // Skip if already refreshing.
        if (refreshing) return;

        // Compute start and end indices for this page.
        int start = (pageSize - 1) * 15;
        // pageSize works as a 1-based page number: with 20 favorites, pageSize 2 gives start 15
        // and end 20.
        int end = Math.min(start + 15, episodes.size());
        // Stop if no more items to load.
        if (start >= episodes.size()) {
            // Setting refreshing makes every later call return at the first check, so no further
            // pages are requested.
            refreshing = true;
            return;
        }

        // Track pending fetches and results for this page.
        AtomicInteger remaining = new AtomicInteger(end - start);
        // Keyed by show ID, so a repeated ID within one page leaves a single entry while still
        // counting down twice.
        Map<Integer, TvShow> batch = Collections.synchronizedMap(new HashMap<>());

        // Fetch show details for each favorite in this page.
        for (int i = start; i < end; i++) {
            Integer id = (Integer) episodes.get(i);
            Call2 call = tracker.getTVShow(id, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));
            call.enqueue(new Callback2() {

                // Handle a show detail response.
                @Override
                public void onResponse(Call2 call, Response2 response) {
                    // An unsuccessful or empty response only counts down, and the show is left out
                    // of the page.
                    if (!response.isSuccessful() || response.body() == null) {
                        pageComplete();
                        return;
                    }

                    Show raw = (Show) response.body();
                    // This show's count drops inside storeShow, so the page finishes only once
                    // addShowEntry invokes its callback.
                    addShowEntry(ItemShowsActivity.this, id.toString(), releaseYears -> storeShow(raw, releaseYears));
                }

                // Count down pending fetches and publish the finished page in favorites order on the main thread.
                private void pageComplete() {
                    // Only the final countdown reaches zero, so each page is published once,
                    // whichever callback path finishes last.
                    if (remaining.decrementAndGet() == 0) {
                        getHandler(ItemShowsActivity.this).post(() -> {
                            // Responses arrive in any order and HashMap iteration order is
                            // unspecified, hence the sort.
                            List<TvShow> ordered = batch.values().stream()
                                    .sorted(Comparator.comparingInt(this::indexInFavorites))
                                    .collect(Collectors.toList());
                            getShows(ItemShowsActivity.this).addAll(ordered);
                            getDataSource(ItemShowsActivity.this).notifyDataSetChanged();

                            // Mark the end of the list or move on to the next page.
                            if (end >= getFavorites(ItemShowsActivity.this).size()) {
                                setFlag(ItemShowsActivity.this, true);
                            } else {
                                getAndIncrementCount(ItemShowsActivity.this);
                            }
                        });
                    }
                }

                // Handle failed fetch and continue page accounting.
                @Override
                public void onFailure(Call2 call, Throwable t) {
                    Log.e("ItemShowsActivity", "Error fetching show details for ID: " + id, t);
                    pageComplete();
                }

                // Get the position of the show in the favorites to sort the result correctly.
                private int indexInFavorites(TvShow tvShow) {
                    return getFavorites(ItemShowsActivity.this).indexOf(tvShow.getId());
                }

                // Store mapped show in batch and trigger page append when done.
                private void storeShow(Show raw, List releaseYears) {
                    TvShow tvShow = TvShow.fromShow(raw, releaseYears);
                    synchronized (batch) {
                        batch.put(id, tvShow);
                    }

                    // Same publishing steps as pageComplete; a change to one must be made in both
                    // so pages publish alike on every path.
                    if (remaining.decrementAndGet() == 0) {
                        getHandler(ItemShowsActivity.this).post(() -> {
                            List<TvShow> ordered = batch.values().stream()
                                    .sorted(Comparator.comparingInt(this::indexInFavorites))
                                    .collect(Collectors.toList());
                            getShows(ItemShowsActivity.this).addAll(ordered);
                            getDataSource(ItemShowsActivity.this).notifyDataSetChanged();

                            // Mark the end of the list or move on to the next page.
                            if (end >= getFavorites(ItemShowsActivity.this).size()) {
                                setFlag(ItemShowsActivity.this, true);
                            } else {
                                getAndIncrementCount(ItemShowsActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }
}
