/*
 * Handles the Retrofit result for one TV show's details and fills a ShowDetailActivity through
 * that activity's static accessors. An unsuccessful HTTP response re-sends a clone of the call, up
 * to ApiClient.MAX_RETRIES times. A successful response with a body starts Glide loads for the
 * poster and backdrop, fills the text fields with "N/A" fallbacks, and queues a Volley request
 * whose JSON goes to parseSeasons. parseSeasons builds one SeasonDetails per season entry, appends
 * each to the activity's list, and then refreshes the layout. An app bar offset listener shows the
 * toolbar title only while the bar is fully collapsed.
 */
package com.vallevex.showtimehub.activities;

import android.util.Log;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.vallevex.showtimehub.R;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.api.ApiClient;

import app.media.SeasonDetails;
import app.media.Show;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;

import com.bumptech.glide.Glide;

public class TvDetailListener implements Callback<Show> {

    public final ShowDetailActivity activity;
    /**
     * Counts re-sends already made for this listener; it starts at zero and is never reset.
     */
    private int retries;

    public TvDetailListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Show> call, Response<Show> response) {
        if (!response.isSuccessful()) {
            // Retries the request up to MAX_RETRIES times on an unsuccessful response, then gives
            // up.
            if (retries++ < ApiClient.MAX_RETRIES) {
                // A Retrofit Call runs only once, so a clone is sent instead. The post-increment
                // compares the old count: with a limit of 2, counts 0 and 1 pass and the third
                // failure stops.
                ShowDetailActivity.setDetailsCall(activity, call.clone());
                // The same listener is enqueued again, so its retry count carries over to the new
                // call.
                ShowDetailActivity.getDetailsCall(activity).enqueue(this);
            }
            // Once retries are used up, nothing is filled in and hideProgress is never reached.
            return;
        }

        // A successful response without a body also leaves the screen as it was.
        if (response.body() == null) return;

        // The lambda captures this response, so the collapsed title always comes from this body.
        // Each successful response adds another listener.
        ShowDetailActivity.getAppBar(activity).addOnOffsetChangedListener((layout, i) -> updateTitleVisibility(response, layout, i));

        // The poster is fetched at the w500 width from the TMDB image host. A null path is
        // concatenated as the text "null", which then fails and shows the placeholder.
        RequestBuilder<Bitmap> posterRequest = Glide.with(activity)
                .asBitmap()
                .load("https://image.tmdb.org/t/p/w500/" + response.body().getPosterPath());
        // AUTOMATIC lets Glide choose the disk caching for each source. Both image loads share
        // this setting.
        DiskCacheStrategy config = DiskCacheStrategy.AUTOMATIC;
        posterRequest.diskCacheStrategy(config)
                .listener(new PosterTarget(this))
                .into(ShowDetailActivity.getPosterView(activity));

        // The backdrop is fetched at the wider w780 size. Its listener handles failure the same
        // way the poster listener does.
        Glide.with(activity)
                .asBitmap()
                .load("https://image.tmdb.org/t/p/w780/" + response.body().getBackdropPath())
                .diskCacheStrategy(config)
                .listener(new BackdropTarget(this))
                .into(ShowDetailActivity.getBackdropImage(activity));

        ShowDetailActivity.getFavoriteButton(activity).setVisibility(View.VISIBLE);
        ShowDetailActivity.getShareButton(activity).setVisibility(View.VISIBLE);

        ShowDetailActivity.bindShowInfo(activity,
                response.body().getId(),
                response.body().getPosterPath(),
                response.body().getName(),
                response.body().getFirstAirDate());

        if (response.body().getName() != null) {
            // The current title is stored only for a non-null name. parseSeasons copies it into
            // every SeasonDetails.
            ShowDetailActivity.setCurrentTitle(activity,
                    response.body().getName());
            ShowDetailActivity.getTitleText(activity).setText(response.body().getName());
            ShowDetailActivity.getOriginalNameText(activity).setText(response.body().getOriginalName());
        } else {
            ShowDetailActivity.getTitleText(activity).setText("N/A");
            ShowDetailActivity.getOriginalNameText(activity).setText("N/A");
        }

        // An overview that is empty or only whitespace counts as missing.
        if (response.body().getOverview() != null && !response.body().getOverview().trim().isEmpty()) {
            ShowDetailActivity.getOverviewText(activity).setText(response.body().getOverview());
        } else {
            ShowDetailActivity.getOverviewText(activity).setText("N/A");
        }

        if (response.body().getOriginalLanguage() != null) {
            ShowDetailActivity.getLanguageText(activity).setText(response.body().getOriginalLanguage());
        } else {
            ShowDetailActivity.getLanguageText(activity).setText("N/A");
        }

        if (response.body().getFirstAirDate() != null) {
            ShowDetailActivity.getFirstAirDateText(activity).setText(response.body().getFirstAirDate());
        } else {
            ShowDetailActivity.getFirstAirDateText(activity).setText("N/A");
        }

        if (response.body().getLastAirDate() != null) {
            ShowDetailActivity.getLastAirDateText(activity).setText(response.body().getLastAirDate());
        } else {
            ShowDetailActivity.getLastAirDateText(activity).setText("N/A");
        }

        if (response.body().getHomepage() != null) {
            ShowDetailActivity.getHomepageText(activity).setText(response.body().getHomepage());
        } else {
            ShowDetailActivity.getHomepageText(activity).setText("N/A");
        }

        // The rating row is made visible only for a non-null, non-zero average. Otherwise its
        // visibility is not touched here.
        if (response.body().getVoteAverage() != null &&
                response.body().getVoteAverage() != 0d) {
            ShowDetailActivity.getRatingLayout(activity).setVisibility(View.VISIBLE);
            // "%.1f" rounds to one decimal, for example 7.46 becomes "7.5". It uses the default
            // locale, so the separator may be a comma.
            ShowDetailActivity.getVoteAverageText(activity).setText(String.format("%.1f", response.body().getVoteAverage()));
        }

        if (response.body().getNumberOfSeasons() != null) {
            // The season count is joined directly to the resource string, for example 5 followed
            // by that string's text.
            ShowDetailActivity.getSeasonCountText(activity).setText(response.body().getNumberOfSeasons() + activity.getResources().getString(R.string.total_seasons));
        } else {
            ShowDetailActivity.getSeasonCountText(activity).setText("N/A");
        }

        if (response.body().getStatus() != null) {
            ShowDetailActivity.getStatusText(activity).setText(response.body().getStatus());
        } else {
            ShowDetailActivity.getStatusText(activity).setText("N/A");
        }

        // Both stored paths use the w500 width. They are read back in parseSeasons for each season
        // item.
        ShowDetailActivity.setPosterPath(activity,"https://image.tmdb.org/t/p/w500/" + response.body().getPosterPath());
        ShowDetailActivity.setBackdropPath(activity,"https://image.tmdb.org/t/p/w500/" + response.body().getBackdropPath());

        // The seasons URL uses the activity's stored show id and API key query, not the id in this
        // response.
        String apiURL = "https://api.themoviedb.org/3/tv/" + ShowDetailActivity.getTvShowId(activity) + ShowDetailActivity.getApiKeyQuery(activity);
        // The request is stored on the activity before it is queued. Its success goes to
        // parseSeasons, and its errors are only logged.
        ShowDetailActivity.setSeasonsRequest(activity, new JsonObjectRequest(
                apiURL,
                null,
                json -> parseSeasons(json),
                TvDetailListener::logVolleyError));

        ShowDetailActivity.getRequestQueue(activity).add(ShowDetailActivity.getSeasonsRequest(activity));

        ShowDetailActivity.invokeDisplayGenres(activity, response.body().getGenres());
        ShowDetailActivity.invokeShowYear(activity, response.body().getFirstAirDate());
        ShowDetailActivity.invokeLoadCastCredits(activity);
        ShowDetailActivity.loadData(activity);
        // The progress indicator is hidden last, after the seasons request and the other loads
        // have started.
        ShowDetailActivity.hideProgress(activity);
    }

    @Override
    public void onFailure(Call<Show> call, Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Each season's fields go into activity setters and are read back through getters to build the
     * item, so after the loop the activity holds the last season's values. A missing or mistyped
     * key throws and ends the loop. Seasons already added stay in the list.
     */
    public final void parseSeasons(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("seasons");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject seasonJson = jsonArray.getJSONObject(i);
                ShowDetailActivity.setSeasonId(activity,seasonJson.getInt("id"));
                ShowDetailActivity.setSeasonEpisodes(activity,seasonJson.getInt("episode_count"));
                ShowDetailActivity.setSeasonName(activity,seasonJson.getString("name"));
                ShowDetailActivity.setSeasonAirDate(activity,seasonJson.getString("air_date"));
                ShowDetailActivity.setSeasonPoster(activity,"https://image.tmdb.org/t/p/w342/" + seasonJson.getString("poster_path"));
                ShowDetailActivity.setSeasonNo(activity,seasonJson.getInt("season_number"));

                SeasonDetails item = new SeasonDetails(
                        ShowDetailActivity.getTvShowId(activity),
                        ShowDetailActivity.getSeasonId(activity),
                        ShowDetailActivity.getSeasonEpisodes(activity),
                        ShowDetailActivity.getSeasonName(activity),
                        ShowDetailActivity.formatDate(ShowDetailActivity.getSeasonAirDate(activity)),
                        ShowDetailActivity.getSeasonPoster(activity),
                        ShowDetailActivity.getSeasonNo(activity),
                        ShowDetailActivity.getCurrentTitle(activity),
                        ShowDetailActivity.getPosterPath(activity),
                        ShowDetailActivity.getBackdropPath(activity)
                );

                ShowDetailActivity.getSeasons(activity).add(item);
            }
        } catch (JSONException e) {
            Log.e ("TAG", "onResponse: Exception: " + e.getMessage());
        }
        // This runs after the catch, so a partly parsed list is still shown.
        ShowDetailActivity.refreshLayout(activity);
    }

    /**
     * Static and matching Volley's error listener signature, so it can be passed as a method
     * reference.
     */
    public static void logVolleyError(VolleyError error) {
        Log.e("TAG", "onErrorResponse: Error: " + error.toString());
    }

    /**
     * The offset i is 0 when the bar is expanded and grows more negative as it collapses. For a
     * scroll range of 400, only i == -400 sums to zero and shows the title.
     */
    private void updateTitleVisibility(Response<Show> response, AppBarLayout layout, int i) {
        // Show the title only when the app bar is fully collapsed
        if (layout.getTotalScrollRange() + i == 0) {
            if (response.body().getName() != null) {
                ShowDetailActivity.getToolbar(activity).setTitle(response.body().getName());
            } else {
                ShowDetailActivity.getToolbar(activity).setTitle("");
            }
            ShowDetailActivity.getToolbar(activity).setVisibility(View.VISIBLE);
        } else {
            // Any state short of full collapse clears the title and hides the toolbar.
            ShowDetailActivity.getToolbar(activity).setTitle("");
            ShowDetailActivity.getToolbar(activity).setVisibility(View.INVISIBLE);
        }
    }

    /** The poster's load: a poster that can't be had leaves the placeholder in its place. */
    static class PosterTarget implements RequestListener<Bitmap> {
        private final TvDetailListener listener;

        PosterTarget(TvDetailListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // The poster view gets the placeholder drawable when its load fails.
            ShowDetailActivity.getPosterView(listener.activity).setImageResource(R.drawable.poster_placeholder);
            // Returning true tells Glide the failure is handled, so Glide does not apply its own
            // error result to the target.
            return true;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide put the loaded bitmap into the view itself.
            return false;
        }
    }

    /** The backdrop's load: a backdrop that can't be had leaves the placeholder in its place. */
    static class BackdropTarget implements RequestListener<Bitmap> {
        private final TvDetailListener listener;

        BackdropTarget(TvDetailListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // The backdrop falls back to the same poster placeholder drawable.
            ShowDetailActivity.getBackdropImage(listener.activity).setImageResource(R.drawable.poster_placeholder);
            // As with the poster, true marks the failure handled so the placeholder set here
            // stays.
            return true;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}
