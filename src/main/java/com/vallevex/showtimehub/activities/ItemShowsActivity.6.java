package com.vallevex.showtimehub.activities;

import android.util.Log;

import app.config.LocaleStore;
import app.media.Show;
import app.media.TvShow;
import base.BaseActivity;
import http.Call2;
import http.Callback2;
import http.Response2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ItemShowsActivity extends BaseActivity {

    public final void loadShows(List<Integer> ids, int mediaType) {
        // Pre-sized with nulls so each response fills its own slot and the request order is kept
        // whatever order the responses arrive in.
        List<TvShow> results = new ArrayList<>(Collections.nCopies(ids.size(), null));
        // Counts the requests still pending; the results are shown once it reaches zero.
        AtomicInteger atomicInteger = new AtomicInteger(ids.size());

        // With an empty id list no request is made and nothing is shown.
        for (int i = 0; i < ids.size(); i++) {
            final Integer id = ids.get(i);
            final int index = i;

            Call2<Show> call = tracker.getTVShow(id, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));

            call.enqueue(new Callback2<Show>() {
                @Override
                public void onResponse(Call2<Show> call, Response2<Show> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Show showDetail = response.body();
                        ItemShowsActivity.addShowEntry(ItemShowsActivity.this, id.toString(),
                                illegalGenres -> storeShow(mediaType, showDetail, results, index, atomicInteger, illegalGenres));
                    } else {
                        markDone(atomicInteger, results, index);
                    }
                }

                @Override
                public void onFailure(Call2<Show> call, Throwable t) {
                    Log.e("fetchShowsAndFilter", "Error fetching show details", t);
                    markDone(atomicInteger, results, index);
                }

                public final void storeShow(int mediaType, Show showDetail, List<TvShow> results,
                                                 int index, AtomicInteger atomicInteger, List<Integer> illegalGenres) {
                    // A show is kept only when the returned genre list contains the media type;
                    // otherwise its slot stays null and is dropped.
                    if (illegalGenres.contains(mediaType)) {
                        TvShow showEntry = TvShow.fromShow(showDetail, illegalGenres);
                        synchronized (results) {
                            results.set(index, showEntry);
                        }
                    } else {
                        synchronized (results) {
                            results.set(index, null);
                        }
                    }

                    // Each slot is written before the count goes down, so the caller that reaches
                    // zero sees every slot filled. For three ids where one fails, [a, null, c]
                    // becomes [a, c].
                    if (atomicInteger.decrementAndGet() == 0) {
                        results.removeIf(Objects::isNull);
                        ItemShowsActivity.getHandler(ItemShowsActivity.this).post(() -> showResults(results));
                    }
                }

                private void showResults(List<TvShow> showEntries) {
                    ItemShowsActivity.setItems(ItemShowsActivity.this, showEntries);
                }

                private void showFallback(List<TvShow> showEntries) {
                    ItemShowsActivity.setItems(ItemShowsActivity.this, showEntries);
                }

                // A failed or empty response still counts down, so one bad request never keeps the
                // rest from being shown.
                private void markDone(AtomicInteger atomicInteger, List<TvShow> results, int index) {
                    synchronized (results) {
                        results.set(index, null);
                    }
                    if (atomicInteger.decrementAndGet() == 0) {
                        results.removeIf(Objects::isNull);
                        ItemShowsActivity.getHandler(ItemShowsActivity.this).post(() -> showFallback(results));
                    }
                }

            });
        }
    }

}
