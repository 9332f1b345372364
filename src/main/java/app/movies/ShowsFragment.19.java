package app.movies;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.config.LocaleStore;

import http.Call2;
import http.Callback2;
import http.Response2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.media.TvShow;
import app.media.TvShowPage2;

import app.util2.Defaults;

public class ShowsFragment extends Fragment {

    // Loads the current page of TV shows, either from the local source or from the API
    // with the selected filters.
    public final void fetchShows() {
        if (isLoading) return;

        active = true;
        progressBar.setVisibility(View.VISIBLE);

        if (Defaults.useLocalSource) {
            new StringBuilder().append("Loading page: ").append(currentPage2);
            if (!busy) {
                observeShows(this::loadPage);
            } else {
                loadPage();
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", LocaleStore.API_KEY);
            params.put("language", LocaleStore.getLanguage(requireContext()));
            params.put("page", String.valueOf(currentPage2));

            // A chosen year replaces the "released by today" bound, so the two filters are never
            // sent together.
            if (!firstAirDateYear.isEmpty()) {
                params.put("first_air_date_year", firstAirDateYear);
            } else {
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                params.put("first_air_date.lte", currentDate); // Include only shows released by today
            }
            if (!genreFilter.isEmpty()) {
                params.put("with_genres", genreFilter);
            }
            if (!defaultSortOrder.isEmpty()) {
                params.put("sort_by", defaultSortOrder);
            }
            if (!countryCode.isEmpty()) {
                params.put("with_origin_country", countryCode);
            }
            if (!watchProviders.isEmpty()) {
                params.put("with_watch_providers", watchProviders);
            }
            if (!originalLanguage.isEmpty()) {
                params.put("with_original_language", originalLanguage);
            }

            showsCall = apiService.getTvShowsFilterBy(params);
            showsCall.enqueue(new Callback2() {
                @Override
                public void onResponse(Call2 call, Response2 response) {
                    // A failed HTTP status re-sends a clone with this same callback, so the
                    // loading flag and progress bar stay set until a later attempt succeeds.
                    if (!response.isSuccessful()) {
                        ShowsFragment.setShowsCall(ShowsFragment.this, call.clone());
                        ShowsFragment.getShowsCall(ShowsFragment.this).enqueue(this);
                        return;
                    }
                    // A missing body or result list returns here without clearing the loading
                    // flag, progress bar or refresh indicator.
                    if (response.body() == null || ((TvShowPage2) response.body()).getResults() == null) return;
                    final List<TvShow> movies = new ArrayList<>();
                    // Read once, so the whole page is filtered under one setting.
                    final boolean checkDuplicates = Defaults.removeDuplicates;
                    for (TvShow tvShow : ((TvShowPage2) response.body()).getResults()) {
                        // Shows without a poster are dropped; with duplicate removal on, ids
                        // already held are dropped as well.
                        if (tvShow != null && tvShow.getPosterPath() != null && (!checkDuplicates || !ShowsFragment.containsShow(ShowsFragment.this, tvShow.getId()))) {
                            movies.add(tvShow);
                        }
                    }
                    ShowsFragment.getShowList(ShowsFragment.this).addAll(movies);
                    ShowsFragment.getAdapter(ShowsFragment.this).notifyDataSetChanged();
                    ShowsFragment.setLoading(ShowsFragment.this, false);
                    ShowsFragment.getProgressBar(ShowsFragment.this).setVisibility(View.GONE);
                    ShowsFragment.getRefreshLayout(ShowsFragment.this).setRefreshing(false);
                    // Page 3 of 3 marks the end, while page 2 of 3 advances the page index for the
                    // next fetch.
                    if (((TvShowPage2) response.body()).getPage().equals(((TvShowPage2) response.body()).getTotalPages())) {
                        ShowsFragment.setEndReached(ShowsFragment.this, true);
                    } else {
                        ShowsFragment.nextIndex(ShowsFragment.this);
                    }
                }

                @Override
                public void onFailure(Call2 call, Throwable t) {
                    // The page index is not advanced here, so the next fetch asks for the same
                    // page again.
                    ShowsFragment.setLoading(ShowsFragment.this, false);
                    ShowsFragment.getProgressBar(ShowsFragment.this).setVisibility(View.GONE);
                    ShowsFragment.getRefreshLayout(ShowsFragment.this).setRefreshing(false);
                }
            });
        }
    }

}
