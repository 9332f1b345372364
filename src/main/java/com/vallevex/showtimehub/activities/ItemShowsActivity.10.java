package com.vallevex.showtimehub.activities;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import cache.Cache;
import com.vallevex.showtimehub.database.room.AppDatabase;
import app.config.LocaleStore;
import java.util.ArrayList;
import java.util.List;
import app.media.PagedResults;
import media.TopRatedShowPage;
import app.media.TvShow;
import app.media.TvShowPage;
import media.TvShowResults;
import providers.MovieResponse;
import providers.Provider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemShowsActivity extends BaseActivity {

    /**
     * Loads one page of shows, or the provider list, for the given type. -2 is shows for the
     * "genre_id" extra, 1 is airing today, 2 is on the air, 3 is popular, 4 is top rated, 5 is the
     * provider list, and 6 is shows for the "provider_id" extra. Any other type does nothing. The
     * call returns at once while isLoading is set.
     */
    public final void loadShows(int type) {
        if (isLoading) {
            return;
        }
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        // -2 lists the shows of one genre, every other type is handled by the switch
        if (type != -2) {
            switch (type) {
                case 1:
                    airingTodayCall = service.getAiringTodayTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), pageSize);
                    airingTodayCall.enqueue(new Callback<TvShowPage>() {
                        @Override
                        public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                            if (!response.isSuccessful()) {
                                // Retry the same request until it succeeds
                                ItemShowsActivity.setAiringTodayCall(ItemShowsActivity.this, call.clone());
                                // A Retrofit Call can run only once, so the clone is stored in the
                                // field first and that stored copy is enqueued with this same
                                // callback. Only HTTP error responses come back through here and
                                // are resent, with no limit on attempts. Network errors go to
                                // onFailure and end the load.
                                ItemShowsActivity.getAiringTodayCall(ItemShowsActivity.this).enqueue(this);
                                return;
                            }
                            // A null body or a null result list adds nothing and leaves the page
                            // counter and end flag unchanged, so the same page state is used on
                            // the next load.
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            // The duplicate setting is read once per response, so a change while
                            // the loop runs does not affect this page.
                            boolean duplicates = Cache.checkDuplicates;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                // Shows without a poster path are dropped before the duplicate
                                // check, so they never count as seen.
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                // Duplicates are matched by show id against what the activity
                                // already holds, and only when the setting is on.
                                if (duplicates && ItemShowsActivity.isDuplicate(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            // Shows are collected first and appended in one step, so the adapter
                            // is notified once per page rather than once per show.
                            ItemShowsActivity.getShows(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.getDataSource(ItemShowsActivity.this).notifyDataSetChanged();
                            // equals is needed because page and total pages are boxed Integers,
                            // and == would compare references once the values leave the
                            // small-integer cache. For example, page 3 of 3 sets the end flag,
                            // while page 2 of 3 advances the page counter instead. If either value
                            // is null, this line throws.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setFlag(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementCount(ItemShowsActivity.this);
                            }
                        }

                        // Failures are ignored here: nothing is added and the counter does not
                        // move.
                        @Override
                        public void onFailure(Call<TvShowPage> call, Throwable t) {
                        }
                    });
                    break;
                case 2:
                    // showsCall is shared by types 2, 6 and -2, so it always holds whichever of
                    // those requests was started or retried last.
                    showsCall = service.getOnTheAirTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), pageSize);
                    showsCall.enqueue(new Callback<TvShowResults>() {
                        @Override
                        public void onResponse(Call<TvShowResults> call, Response<TvShowResults> response) {
                            if (!response.isSuccessful()) {
                                ItemShowsActivity.setShowsCall(ItemShowsActivity.this, call.clone());
                                ItemShowsActivity.getShowsCall(ItemShowsActivity.this).enqueue(this);
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean duplicates = Cache.checkDuplicates;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (duplicates && ItemShowsActivity.isDuplicate(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.getShows(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.getDataSource(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setFlag(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementCount(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<TvShowResults> call, Throwable t) {
                        }
                    });
                    break;
                case 3:
                    popularCall = service.getPopularTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), pageSize);
                    popularCall.enqueue(new Callback<PagedResults>() {
                        @Override
                        public void onResponse(Call<PagedResults> call, Response<PagedResults> response) {
                            if (!response.isSuccessful()) {
                                ItemShowsActivity.setPopularCall(ItemShowsActivity.this, call.clone());
                                ItemShowsActivity.getPopularCall(ItemShowsActivity.this).enqueue(this);
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean duplicates = Cache.checkDuplicates;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (duplicates && ItemShowsActivity.isDuplicate(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.getShows(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.getDataSource(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setFlag(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementCount(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<PagedResults> call, Throwable t) {
                        }
                    });
                    break;
                case 4:
                    topRatedCall = service.getTopRatedTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), pageSize);
                    topRatedCall.enqueue(new Callback<TopRatedShowPage>() {
                        @Override
                        public void onResponse(Call<TopRatedShowPage> call, Response<TopRatedShowPage> response) {
                            if (!response.isSuccessful()) {
                                ItemShowsActivity.setTopRatedCall(ItemShowsActivity.this, call.clone());
                                ItemShowsActivity.getTopRatedCall(ItemShowsActivity.this).enqueue(this);
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean duplicates = Cache.checkDuplicates;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (duplicates && ItemShowsActivity.isDuplicate(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.getShows(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.getDataSource(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setFlag(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementCount(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<TopRatedShowPage> call, Throwable t) {
                        }
                    });
                    break;
                case 5:
                    // The provider list is requested by language and region with no page argument.
                    // It fills the header items and never touches the page counter or the end
                    // flag.
                    providersCall = service.getTvShowsProviders(LocaleStore.API_KEY, LocaleStore.getLanguage(this), LocaleStore.getRegion(this));
                    providersCall.enqueue(new Callback<MovieResponse>() {
                        @Override
                        public void onResponse(Call<MovieResponse> call, Response<MovieResponse> response) {
                            if (!response.isSuccessful()) {
                                ItemShowsActivity.setProvidersCall(ItemShowsActivity.this, call.clone());
                                ItemShowsActivity.getProvidersCall(ItemShowsActivity.this).enqueue(this);
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            // Providers missing a name or a logo path are skipped. There is no
                            // duplicate check, so each successful response appends its whole list
                            // again.
                            for (Provider provider : response.body().getResults()) {
                                if (provider == null) {
                                    continue;
                                }
                                if (provider.getProviderName() == null) {
                                    continue;
                                }
                                if (provider.getLogoPath() == null) {
                                    continue;
                                }
                                ItemShowsActivity.getItems(ItemShowsActivity.this).add(provider);
                            }
                            // Only the header adapter is refreshed, because providers go to the
                            // header items rather than the show list.
                            ItemShowsActivity.getHeader(ItemShowsActivity.this).notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Call<MovieResponse> call, Throwable t) {
                        }
                    });
                    break;
                case 6: {
                    // An activity started without an intent has no provider to list, so nothing is
                    // loaded.
                    if (getIntent() == null) {
                        return;
                    }
                    // -1 is the default used when the extra is absent, so a provider id of -1 can
                    // never be requested.
                    int providerId = getIntent().getIntExtra("provider_id", -1);
                    if (providerId == -1) {
                        return;
                    }
                    // With the database enabled, every cached show is fetched and handed to
                    // onProviderShowsLoaded together with the provider id. The network request
                    // below is skipped entirely, and so is the page bookkeeping.
                    if (Cache.useDatabase) {
                        AppDatabase.getInstance(this).showDao().getCacheDao().fetchAll(this,
                                shows -> onProviderShowsLoaded(this, providerId, (List) shows));
                        break;
                    }
                    // Provider results are sorted by descending popularity and limited to the
                    // stored region.
                    showsCall = service.getShowsByProviders(LocaleStore.API_KEY, LocaleStore.getLanguage(this), "popularity.desc", providerId, LocaleStore.getRegion(this), pageSize);
                    showsCall.enqueue(new Callback<TvShowResults>() {
                        @Override
                        public void onResponse(Call<TvShowResults> call, Response<TvShowResults> response) {
                            if (!response.isSuccessful()) {
                                ItemShowsActivity.setShowsCall(ItemShowsActivity.this, call.clone());
                                ItemShowsActivity.getShowsCall(ItemShowsActivity.this).enqueue(this);
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean duplicates = Cache.checkDuplicates;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (duplicates && ItemShowsActivity.isDuplicate(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.getShows(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.getDataSource(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setFlag(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementCount(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<TvShowResults> call, Throwable t) {
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        } else {
            // -1 is the default for an absent "genre_id" extra, and in that case nothing is
            // loaded.
            int genreId = getIntent().getIntExtra("genre_id", -1);
            if (genreId == -1) {
                return;
            }
            // As with providers, the database path passes all cached shows and the genre id to
            // onGenreShowsLoaded and sends no request.
            if (Cache.useDatabase) {
                AppDatabase.getInstance(this).showDao().getCacheDao().fetchAll(this,
                        shows -> onGenreShowsLoaded(this, genreId, (List) shows));
            } else {
                // Genre results use the same popularity sort and region as the provider request,
                // so the two lists are built the same way.
                showsCall = service.getShowsByGenre(LocaleStore.API_KEY, LocaleStore.getLanguage(this), "popularity.desc", genreId, LocaleStore.getRegion(this), pageSize);
                showsCall.enqueue(new Callback<TvShowResults>() {
                    @Override
                    public void onResponse(Call<TvShowResults> call, Response<TvShowResults> response) {
                        if (!response.isSuccessful()) {
                            ItemShowsActivity.setShowsCall(ItemShowsActivity.this, call.clone());
                            ItemShowsActivity.getShowsCall(ItemShowsActivity.this).enqueue(this);
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResults() == null) {
                            return;
                        }
                        List<TvShow> temp = new ArrayList<>();
                        boolean duplicates = Cache.checkDuplicates;
                        for (TvShow show : response.body().getResults()) {
                            if (show == null) {
                                continue;
                            }
                            if (show.getPosterPath() == null) {
                                continue;
                            }
                            if (duplicates && ItemShowsActivity.isDuplicate(ItemShowsActivity.this, show.getId())) {
                                continue;
                            }
                            temp.add(show);
                        }
                        ItemShowsActivity.getShows(ItemShowsActivity.this).addAll(temp);
                        ItemShowsActivity.getDataSource(ItemShowsActivity.this).notifyDataSetChanged();
                        if (response.body().getPage().equals(response.body().getTotalPages())) {
                            ItemShowsActivity.setFlag(ItemShowsActivity.this, true);
                        } else {
                            ItemShowsActivity.getAndIncrementCount(ItemShowsActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<TvShowResults> call, Throwable t) {
                        // This is the only branch that logs a network failure. The list and the
                        // counter still stay as they were.
                        t.printStackTrace();
                    }
                });
            }
        }
    }

}
