package app.movies;

import android.util.Log;
import androidx.fragment.app.Fragment;

import app.config.LocaleStore;
import app.media.Show;
import app.media.TvShow;

import network.Call2;
import network.Callback2;
import network.Response2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ShowsFragment extends Fragment {

    public final void loadPage() {
        // One slot per requested id keeps the original order; empty slots are dropped once every request has finished
        final List<TvShow> tempList = new ArrayList<>(Collections.nCopies(items.size(), null));
        // Each request decrements this exactly once, on success or failure; whichever finishes
        // last drops empty slots and posts the list. With no items, nothing is posted.
        final AtomicInteger remaining = new AtomicInteger(items.size());
        // Read once before any request, so every response is filtered against the state at the
        // start of the load.
        boolean hasContent = hasContent();

        for (int i = 0; i < items.size(); i++) {
            Integer show = items.get(i);
            int index = i;

            bottomNav.getTVShow(show, LocaleStore.API_KEY, LocaleStore.getLanguage(requireContext())).enqueue(new Callback2<>() {
                @Override
                public void onResponse(Call2<Show> call, Response2<Show> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        final Show item = response.body();

                        fetchShowDetails(ShowsFragment.this, show.toString(), contentRatings -> {
                            final TvShow tvShow = TvShow.fromShow(item, contentRatings);

                            synchronized (tempList) {
                                // When content already exists, only shows passing forwardFlag are
                                // kept; the rest leave their slot null.
                                if (!hasContent || forwardFlag(ShowsFragment.this, tvShow)) {
                                    tempList.set(index, tvShow);
                                }
                            }

                            // Each slot is written before its decrement, so the thread reaching
                            // zero sees every result without taking the lock.
                            if (remaining.decrementAndGet() == 0) {
                                tempList.removeIf(Objects::isNull);
                                getHandler(ShowsFragment.this).post(() -> applyShows(ShowsFragment.this, tempList));
                            }
                        });
                    } else {
                        // An unsuccessful or empty response still counts as finished, or the count
                        // would never reach zero.
                        removeShowAt(remaining, tempList, index);
                    }
                }

                @Override
                public void onFailure(Call2<Show> call, Throwable t) {
                    Log.e("fetchShowsDetails", "Error fetching show details", t);
                    removeShowAt(remaining, tempList, index);
                }

                private void removeShowAt(AtomicInteger remaining, List<TvShow> tempList, int index) {
                    synchronized (tempList) {
                        tempList.set(index, null);
                    }

                    if (remaining.decrementAndGet() == 0) {
                        tempList.removeIf(Objects::isNull);
                        getHandler(ShowsFragment.this).post(() -> applyShows(ShowsFragment.this, tempList));
                    }
                }
            });
        }
    }
}
