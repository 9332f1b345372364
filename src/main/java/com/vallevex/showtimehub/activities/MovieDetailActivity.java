/*
 * Shows the detail screen for one movie, whose id comes from the launching intent; the activity
 * finishes at once when that id is missing. onCreate binds the views and the three horizontal
 * lists. With a network connection it then requests the details and shows ads. Only a successful
 * details response fills the text fields, loads the poster and backdrop, and wires the watchlist
 * and share buttons, and only then do the cast, trailer and similar-movie requests start. Each
 * request retries unsuccessful HTTP responses by storing a clone of its call in the matching
 * field, which onDestroy cancels. The play button opens the server sheet, or else checks the
 * release date and then resumes saved progress or opens LinksActivity.
 */
package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.servers.CastAdapter4;
import app.servers.MovieAdapter;
import app.servers.VideoAdapter;
import base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.util.List;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import app.ads.manager.Recent;
import app.util2.ActivityHelper;
import retrofit2.Call;
import android.content.Intent;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import app.trakt.watchlist.MovieHelper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import app.book.MovieItem;
import com.vallevex.showtimehub.database.room.AppDatabase;
import app.util2.AdBannerLoader;
import app.util2.Defaults;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vallevex.showtimehub.R;
import java.text.NumberFormat;
import model.MovieDetails;
import app.api.ApiClient;
import app.api.MovieService;
import retrofit2.Callback;
import retrofit2.Response;
import app.config.LocaleStore;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import app.player2.ServerSheet;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.util2.ConnectivityHelper;
import model.CastMember;
import app.media.CreditsResponse;
import app.media2.Genre;
import java.text.DateFormat;
import java.text.ParseException;
import app.trakt.watchlist.FavouriteManager;
import models.MovieListResponse;
import app.util2.FeatureFlags;
import model.VideoItem;
import model.VideoResponse;
import app.util2.AdNetworkHelper;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.ArrayList;
import androidx.recyclerview.widget.LinearSnapHelper;
import app.util2.NetworkChecker;
import android.view.HapticFeedbackConstants;
import java.util.stream.Collectors;
import model.Movie;
import app.util2.NetworkDnsChecker;
import app.util2.ShareHelper;

public class MovieDetailActivity extends BaseActivity{

    public Toolbar toolbar;
    public ImageView posterImage;
    public ImageView backdropImage;
    public ProgressBar progressBar;

    // Action Buttons
    public ImageButton favoriteButton;
    public ImageButton watchlistButton;
    public ImageButton shareButton;

    // Text Views
    public TextView titleText;
    public TextView originalTitleText;
    public TextView overviewText;
    public TextView ratingText;
    public TextView releaseYearText;
    public TextView releaseDateText;
    public TextView runtimeText;
    public TextView genresText;
    public TextView relatedText;
    public TextView budgetText;
    public TextView revenueText;
    public TextView statusText;
    public TextView languageText;
    public TextView popularityText;
    public TextView trailerText;


    // RecyclerViews
    public RecyclerView castRecycler;
    public RecyclerView similarRecycler;
    public RecyclerView trailerRecycler;
    public VideoAdapter trailerAdapter;
    public CastAdapter4 castAdapter;
    public MovieAdapter similarAdapter;

    // Collapsing Toolbar
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;

    // Data
    public List similarMovies;
    public List castList;
    public List trailerList;

    /**
     * Read from the "movie_id" intent extra; -1 means the extra was absent and makes onCreate
     * finish before any view is bound.
     */
    public int movieId;


    /**
     * Filled from the details response and null until then; passed to LinksActivity as "imdbID".
     */
    public String imdbId;
    public ActivityHelper activityHelper;
    public RelativeLayout adLayout;
    /**
     * Assigned in onCreate only when hasSavedProgress is true; playMovie does nothing while this
     * is null.
     */
    public Recent savedProgress = null;
    /**
     * Holds whichever attempt is current. A retry replaces it with a clone, so onDestroy cancels
     * the latest request rather than the first one, which has already finished. castCall,
     * similarCall and trailerCall follow the same rule.
     */
    public Call detailsCall;
    public Call castCall;
    public TextView descriptionView;
    /**
     * Built from the poster path in the details response and sent to LinksActivity as
     * "castImageUrl".
     */
    public String posterUrl;
    /**
     * Raw release date from the details response, expected as yyyy-MM-dd; null until details
     * arrive.
     */
    public String movieReleaseDate;
    /**
     * Becomes "N/A" when the response has no title; passed to ServerSheet and LinksActivity.
     */
    public String movieTitle;
    public CardView playButton;
    public Call similarCall;
    /**
     * Recomputed on every onResume.
     */
    public boolean privateDnsBlocked;
    public Call trailerCall;
    /**
     * Computed once in onCreate from the progress stored for this movie. It decides both the play
     * button label and whether the resume dialog appears.
     */
    public boolean hasSavedProgress = false;
    // Views onCreate looks up that no field above stands for.
    public TextView playButtonText;
    public TextView castText;
    public TextView movieLinkText;
    public ImageButton backButton;

    /**
     * Called from the database observer in observeMovies. list is the API result list; list2 holds
     * the stored items whose ids filter it.
     */
    public static void invokeFilterItemsByIds(MovieDetailActivity movieDetailActivity, List list, List list2) {
        movieDetailActivity.filterItemsByIds(list, list2);
    }

    /**
     * Returns the current attempt, which may be a retry clone rather than the call first made.
     */
    public static Call getDetailsCall(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.detailsCall;
    }

    /**
     * Passes the id and three strings to bindWatchlistButtons in the same order.
     */
    public static void invokeBindWatchlistButtons(
            MovieDetailActivity movieDetailActivity,
            Integer movieId, String posterPath, String title, String releaseDate) {
        movieDetailActivity.bindWatchlistButtons(movieId, posterPath, title, releaseDate);
    }

    /**
     * Stores the IMDb id and returns the same string, so a caller can assign it and use it in one
     * expression.
     */
    public static String setImdbId(MovieDetailActivity movieDetailActivity, String str) {
        movieDetailActivity.imdbId = str;
        return str;
    }

    public static String getMovieTitle(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.movieTitle;
    }

    /**
     * Same store-and-return pattern as setImdbId, applied to the title.
     */
    public static String setMovieTitle(MovieDetailActivity movieDetailActivity, String str) {
        movieDetailActivity.movieTitle = str;
        return str;
    }

    public static TextView getOriginalTitleText(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.originalTitleText;
    }

    public static TextView getRevenueText(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.revenueText;
    }

    public static TextView getMovieLinkText(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.movieLinkText;
    }

    public static TextView getRuntimeText(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.runtimeText;
    }


    // Static accessors and setters that read and write the activity's views and data, and static
    // methods that forward to the activity's own logic.


    public static TextView accessStatusText(MovieDetailActivity targetActivity) {
        return targetActivity.statusText;
    }

    public static TextView accessLanguageText(MovieDetailActivity targetActivity) {
        return targetActivity.languageText;
    }

    public static TextView accessCastText(MovieDetailActivity targetActivity) {
        return targetActivity.castText;
    }

    public static String accessMovieReleaseDate(MovieDetailActivity targetActivity) {
        return targetActivity.movieReleaseDate;
    }

    /**
     * Returns the same string it stores, so a caller can assign the release date and use the value
     * in one expression. A null string is stored as is.
     */
    public static String assignMovieReleaseDate(MovieDetailActivity targetActivity, String str) {
        targetActivity.movieReleaseDate = str;
        return str;
    }

    public static AppBarLayout accessAppBar(MovieDetailActivity targetActivity) {
        return targetActivity.appBar;
    }

    /**
     * Forwards the raw yyyy-MM-dd string and the runtime in minutes to the private binder.
     */
    public static void invokeBindReleaseDateAndRuntime(MovieDetailActivity targetActivity, String releaseDate, Integer runtime) {
        targetActivity.bindReleaseDateAndRuntime(releaseDate, runtime);
    }

    public static void invokeBindGenres(MovieDetailActivity targetActivity, List list) {
        targetActivity.bindGenres(list);
    }

    public static void invokeShowReleaseYear(MovieDetailActivity targetActivity, String str) {
        targetActivity.showReleaseYear(str);
    }

    public static void invokeLoadTrailer(MovieDetailActivity targetActivity) {
        targetActivity.loadTrailer();
    }

    public static void invokeLoadCast(MovieDetailActivity targetActivity) {
        targetActivity.loadCast();
    }

    public static void invokeLoadSimilarMovies(MovieDetailActivity targetActivity) {
        targetActivity.loadSimilarMovies();
    }

    public static Toolbar accessToolbar(MovieDetailActivity targetActivity) {
        return targetActivity.toolbar;
    }

    public static Call accessTrailerCall(MovieDetailActivity targetActivity) {
        return targetActivity.trailerCall;
    }

    /**
     * Returns the call it stores, so the caller can assign and keep using it in one expression.
     */
    public static Call assignTrailerCall(MovieDetailActivity targetActivity, Call call) {
        targetActivity.trailerCall = call;
        return call;
    }

    public static List accessSimilarMovies(MovieDetailActivity targetActivity) {
        return targetActivity.similarMovies;
    }


    /*
     * Activity to display movie detail screen.
     */


    public static TextView accessRuntimeText(MovieDetailActivity activity) {
        return activity.runtimeText;
    }

    public static VideoAdapter getTrailerAdapter(MovieDetailActivity activity) {
        return activity.trailerAdapter;
    }

    /**
     * Stores the full poster URL and returns it; loadMovieDetails ignores the return value.
     */
    public static String setPosterUrl(MovieDetailActivity activity, String url) {
        activity.posterUrl = url;
        return url;
    }

    public static Call getCastCall(MovieDetailActivity activity) {
        return activity.castCall;
    }

    /**
     * Returns its argument so assignment can be chained; passing null clears castCall.
     */
    public static Call setCastCall(MovieDetailActivity activity, Call call2) {
        activity.castCall = call2;
        return call2;
    }

    /**
     * Returns castList.
     */
    public static List getCastList(MovieDetailActivity activity) {
        return activity.castList;
    }

    public static TextView getGenresText(MovieDetailActivity activity) {
        return activity.genresText;
    }

    public static CastAdapter4 getCastAdapter(MovieDetailActivity activity) {
        return activity.castAdapter;
    }

    public static Call getSimilarCall(MovieDetailActivity activity) {
        return activity.similarCall;
    }

    /**
     * Used by the similar-movies retry so the field points at the clone before that clone is
     * enqueued.
     */
    public static Call setSimilarCall(MovieDetailActivity activity, Call call2) {
        activity.similarCall = call2;
        return call2;
    }

    /**
     * Used by the similar-movies callback both when the body is empty and after results are
     * appended.
     */
    public static void invokeRefreshAdapterView(MovieDetailActivity activity) {
        activity.refreshAdapterView();
    }

    public static List getSimilarMovies(MovieDetailActivity activity) {
        return activity.similarMovies;
    }

    /**
     * Passes the list to observeMovies and does not assign similarMovies itself.
     */
    public static void invokeObserveMovies(MovieDetailActivity activity, List data) {
        activity.observeMovies(data);
    }

    public static ImageView getBackdropImage(MovieDetailActivity activity) {
        return activity.backdropImage;
    }

    public static CollapsingToolbarLayout getToolbarLayout(MovieDetailActivity activity) {
        return activity.collapsingToolbar;
    }

    public static ImageView getPosterImage(MovieDetailActivity activity) {
        return activity.posterImage;
    }


    // Static accessors for views held by the activity
    public static ProgressBar getProgressBar(MovieDetailActivity activity){

        return activity.progressBar;
    }

    public static ImageButton getWatchlistButton(MovieDetailActivity activity){

        return activity.watchlistButton;
    }

    public static ImageButton getShareButton(MovieDetailActivity activity){

        return activity.shareButton;
    }

    // Resumes the continue-watching entry in the player
    private void playMovie() {

        // Null when no progress was saved at creation. This also guards the resume dialog's
        // positive button, which calls here.
        if (savedProgress == null) return;

        // Resolves a playable URL from the saved id, type, season and episode. A null result means
        // playback does not start and nothing is shown to the user.
        final String url = MovieHelper.resolveUrl(
                this,
                savedProgress.getVideoId(),
                savedProgress.getVideoType(),
                savedProgress.getVideoSeasonNo(),
                savedProgress.getVideoEpisodeNo());

        if (url == null) return;

        Intent intent = new Intent(this, PlayerActivity.class);

        // Except for "server", "url" and "fromContinueWatching", every extra is copied from the
        // saved entry; "type" and "videoCType" carry the same value.
        intent.putExtra("type", savedProgress.getVideoType());
        intent.putExtra("server", "array");
        intent.putExtra("videoID", savedProgress.getVideoId());
        intent.putExtra("seasonNo", savedProgress.getVideoSeasonNo());
        intent.putExtra("episodeNo", savedProgress.getVideoEpisodeNo());
        intent.putExtra("imdbID", savedProgress.getVideoIMDBId());
        intent.putExtra("title", savedProgress.getVideoTitle());
        intent.putExtra("url", url);
        intent.putExtra("videoCType", savedProgress.getVideoType());
        intent.putExtra("castImageUrl", savedProgress.getVideoPoster());
        intent.putExtra("videoDate", savedProgress.getVideoDate());
        intent.putExtra("fromContinueWatching", true);
        // With CLEAR_TOP, any activities above an existing PlayerActivity in the task are closed
        // before it receives this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }


    /**
     * Registers an observer on all stored movies, tied to this activity's lifecycle. Each time the
     * stored list changes, the same API list is filtered again, so similarMovies follows the
     * database while the screen is alive.
     */
    private void observeMovies(List list) {
        AppDatabase.getInstance(getApplicationContext())
                .getMovieDao()
                .getAllMovies()
                .observe(this,
                        movies -> invokeFilterItemsByIds(this, list, (List) movies));
    }

    /**
     * Counts screen openings in the "AdPrefs" preferences and tries an interstitial once the count
     * reaches Defaults.adLimit.
     */
    private void countAccessAndShowAd() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", MODE_PRIVATE);
        int currentCount = prefs.getInt("access_count", 0);
        // The stored value becomes currentCount + 1, and the local copy is incremented just after,
        // so both hold the same count. Example: with adLimit 5 and a stored 4, 5 is written, 5 >=
        // 5 passes, and a shown ad resets the stored count to 0.
        saveAccessCount(prefs, currentCount);
        currentCount++;

        if (currentCount >= Defaults.adLimit) {
            if (tryShowAd()) {
                resetAccessCount(prefs);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        }
    }

    /**
     * Writes currentCount + 1; callers pass the value read before any increment. apply updates the
     * in-memory preferences at once and saves to disk in the background.
     */
    private void saveAccessCount(SharedPreferences prefs, int currentCount) {
        SharedPreferences.Editor editor = prefs.edit();
        int newCount = currentCount + 1;
        editor.putInt("access_count", newCount);
        editor.apply();
    }

    /**
     * Integer.parseInt throws NumberFormatException for an id that is not a plain decimal number,
     * such as "12a". Inside filterItemsByIds that ends the whole filtering.
     */
    public static Integer parseNumber(MovieItem m) {
        return Integer.parseInt(m.getId());
    }

    /**
     * Method reference target for the back button; the view argument is not used.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Positive button of the resume dialog: closes it, then resumes from savedProgress.
     */
    private void onContinueWatchingClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        playMovie();
    }

    // Shows each enabled banner network, then either counts toward an interstitial or shows one directly
    private void loadAds() {
        // Each enabled network adds its banner to the same adLayout, so enabling several shows
        // them together.
        if (Defaults.showAdmobBanners) {
            AdBannerLoader.showGoogleBanner(this, adLayout);
        }

        if (Defaults.showStartappBanners) {
            AdBannerLoader.showNativeAd(this, adLayout);
        }

        if (Defaults.showApplovinBannerAds) {
            AdBannerLoader.showAppLovinBanner(this, adLayout);
        }

        if (Defaults.showZenvovelBanners) {
            AdBannerLoader.showZenvovelBanner(this, adLayout);
        }

        // With the limit on, an interstitial is tried only every adLimit-th opening; with it off,
        // one is tried on every opening.
        if (Defaults.useAdsLimit) {
            countAccessAndShowAd();
        } else {
            tryShowAd();
        }
    }



    /**
     * Fetches details for movieId in the stored region and language, then fills the screen.
     * Only a successful response with a non-null body changes any view.
     */
    private void loadMovieDetails() {
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        // Only the backdrop listener below hides this bar, so it stays visible while no details
        // response has succeeded.
        this.progressBar.setVisibility(View.VISIBLE);
        this.detailsCall = service.getMovieDetails(
                this.movieId,
                LocaleStore.API_KEY,
                LocaleStore.getLanguage(this)
        );

        // The cast, trailer and similar requests start only at the end of a successful response
        // here, so they never begin if the details never load.
        this.detailsCall.enqueue(new Callback<MovieDetails>() {
            // Counts retries for this callback instance. Every retry enqueues the same instance,
            // so the count carries across attempts. With MAX_RETRIES 3, failures seen at counts 0,
            // 1 and 2 retry and the fourth stops, making four requests in all.
            private int retries;

            @Override
            public void onResponse(Call<MovieDetails> call, Response<MovieDetails> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up; a Retrofit Call runs only once, hence the fresh copy
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        detailsCall = call.clone();
                        // Storing the clone in detailsCall before enqueueing lets onDestroy cancel
                        // the attempt that is actually in flight.
                        detailsCall.enqueue(this);
                    }
                    return;
                }
                MovieDetails movie = response.body();
                // A successful response with an empty body leaves the screen as it was and starts
                // none of the follow-up requests.
                if (movie == null) return;

                setImdbId(MovieDetailActivity.this, movie.getImdbId());
                // Show the title only while the app bar is fully collapsed
                appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // verticalOffset runs from 0 when expanded down to minus the total scroll
                    // range. With a range of 600, an offset of -600 sums to 0 and the title shows,
                    // while -599 hides it.
                    if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                        // Reads the title again from response.body() on each offset change rather
                        // than from movieTitle.
                        toolbar.setTitle(response.body().getTitle() != null ? response.body().getTitle() : "");
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        toolbar.setTitle("");
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                });
                // The same URL is stored here and loaded into posterImage below; the backdrop uses
                // the "original" size path instead.
                setPosterUrl(MovieDetailActivity.this, "https://image.tmdb.org/t/p/w500/" + movie.getPosterPath());

                RequestBuilder<Bitmap> posterRequest = Glide.with(MovieDetailActivity.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/w500/" + response.body().getPosterPath());
                // ALL keeps both the downloaded data and the decoded result in Glide's disk cache,
                // so reopening the same movie can skip the network.
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

                posterRequest.diskCacheStrategy(cacheStrategy)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide continue its normal handling, so the
                                // target still gets the bitmap or error state; these listeners
                                // only add side effects.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Palette picks the poster's dominant color in the background and
                                // tints the toolbar with it; #191919 is used when no dominant
                                // swatch is found.
                                Palette.from(resource).generate(p -> toolbar.setBackgroundColor(p.getDominantColor(Color.parseColor("#191919"))));
                                return false;
                            }
                        }).into(posterImage);
                RequestBuilder<Bitmap> backdropRequest = Glide.with(MovieDetailActivity.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/original/" + response.body().getBackdropPath());
                backdropRequest.diskCacheStrategy(cacheStrategy)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // A failed backdrop falls back to the placeholder. Either outcome
                                // hides the progress bar, and nothing else hides it once the
                                // details request has started.
                                backdropImage.setImageResource(R.drawable.poster_placeholder);
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(backdropImage);
                // The watchlist and play buttons become visible only after the details have
                // loaded.
                watchlistButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                // Passes the raw poster path, not the full URL, to be stored with the favourite.
                bindWatchlistButtons(movie.getId(), movie.getPosterPath(), movie.getTitle(), movie.getReleaseDate());
                setMovieTitle(MovieDetailActivity.this, movie.getTitle() != null ? movie.getTitle() : "N/A");
                titleText.setText(movieTitle);
                originalTitleText.setText(movie.getOriginalTitle() != null ? movie.getOriginalTitle() : "N/A");

                // A blank overview such as "   " counts as missing. That branch leaves visibility
                // unchanged, so the view keeps its inflated visibility.
                if (movie.getOverview() == null || movie.getOverview().trim().isEmpty()) {
                    descriptionView.setText("N/A");
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(movie.getOverview());
                }

                languageText.setText(movie.getOriginalLanguage() != null ? movie.getOriginalLanguage() : "N/A");
                // A zero, negative or missing amount shows "N/A". Otherwise digit grouping follows
                // the device locale, so 1500000 shows as "$1,500,000" with an English locale.
                budgetText.setText(movie.getBudget() != null && movie.getBudget() > 0 ? "$" + NumberFormat.getInstance().format(movie.getBudget()) : "N/A");
                revenueText.setText(movie.getRevenue() != null && movie.getRevenue() > 0 ? "$" + NumberFormat.getInstance().format(movie.getRevenue()) : "N/A");
                movieLinkText.setText(movie.getHomepage() != null ? movie.getHomepage() : "N/A");
                // Kept in the field because showMovieAvailabilityDialog and openLinksActivity read
                // it later.
                movieReleaseDate = movie.getReleaseDate();
                bindReleaseDateAndRuntime(movieReleaseDate, movie.getRuntime());
                bindGenres(movie.getGenres());
                showReleaseYear(movieReleaseDate);

                loadCast();
                loadTrailer();
                loadSimilarMovies();
            }

            @Override
            public void onFailure(Call<MovieDetails> call, Throwable t) {
                // Network or conversion failures are only logged; unlike unsuccessful responses,
                // they are not retried.
                t.printStackTrace();
            }
        });
    }


    private void showMovieAvailabilityDialog() {
        // With a connection and the sheet enabled, the server sheet takes over, and the
        // release-date and saved-progress checks below are skipped.
        if (ConnectivityHelper.isConnected() && !Defaults.skipProviderSheet){
            ServerSheet.newInstance(getSupportFragmentManager(), String.valueOf(movieId), "movie", movieTitle, 0,0);

        } else {
            // Parse the release date
            Date releaseDate = null;
            try {
                // movieReleaseDate must hold a yyyy-MM-dd date here; if parsing fails, releaseDate
                // stays null and this branch shows neither the toast nor the dialog.
                releaseDate = new SimpleDateFormat("yyyy-MM-dd").parse(movieReleaseDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a parsed date reaches these checks. A release date later than now, such as
            // tomorrow, shows the not-published toast; today or earlier goes on.
            if (releaseDate != null) {
                Date currentDate = new Date();

                if (releaseDate.after(currentDate)) {
                    Toast.makeText(this, R.string.movie_not_published, Toast.LENGTH_SHORT).show();
                } else {
                    // With saved progress, the user chooses between resuming and picking a new
                    // source; otherwise the links screen opens directly.
                    if(hasSavedProgress) {
                        new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                                .setTitle(getResources().getString(R.string.continue_watching_title))
                                .setMessage(getResources().getString(R.string.continue_watching_message))
                                .setPositiveButton(getResources().getString(R.string.continue_watching_yes), this::onContinueWatchingClick)
                                .setNegativeButton(getResources().getString(R.string.pick_new), this::onPickNewClick)
                                .show();
                    } else {
                        // Show content
                        openLinksActivity();
                    }
                }
            }


        }
    }


    /**
     * Opens the source list with data gathered from the details response; imdbId, posterUrl and
     * movieReleaseDate are still null if the details never loaded.
     */
    private void openLinksActivity() {
        Intent intent = new Intent(MovieDetailActivity.this, LinksActivity.class);
        intent.putExtra("type", "movie");
        intent.putExtra("server", "number");
        intent.putExtra("videoID", String.valueOf(movieId));
        intent.putExtra("imdbID", imdbId);
        intent.putExtra("title", movieTitle);
        intent.putExtra("castImageUrl", posterUrl);
        intent.putExtra("videoDate",movieReleaseDate);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Called only after tryShowAd reports success, which starts the opening count over.
     */
    private void resetAccessCount(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("access_count", 0);
        editor.apply();
    }




    /**
     * Appends to castList without clearing it, so each successful response adds its members to
     * whatever the list already holds.
     */
    private void loadCast() {
        castCall = ApiClient.getClient(this).create(MovieService.class)
                .getMovieCredits(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        castCall.enqueue(new Callback<CreditsResponse>() {
            private int retries;

            @Override
            public void onResponse(Call<CreditsResponse> call, Response<CreditsResponse> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        MovieDetailActivity.setCastCall(MovieDetailActivity.this, call.clone());
                        // Goes through the static accessors: the field is set to the clone before
                        // it is enqueued, which keeps onDestroy's cancel aimed at the live
                        // attempt.
                        MovieDetailActivity.getCastCall(MovieDetailActivity.this).enqueue(this);
                    }
                    return;
                }

                if (response.body() == null || response.body().getCasts() == null)
                    return;

                for (CastMember castMember : response.body().getCasts()) {
                    // Members without a name are dropped, so the cast heading appears only when at
                    // least one named member remains.
                    if (castMember != null && castMember.getName() != null) {
                        MovieDetailActivity.getCastList(MovieDetailActivity.this).add(castMember);
                    }
                }

                if (!MovieDetailActivity.getCastList(MovieDetailActivity.this).isEmpty()) {
                    MovieDetailActivity.accessCastText(MovieDetailActivity.this).setVisibility(View.VISIBLE);
                }
                // Runs whether or not anything was added; castAdapter wraps this same castList
                // instance.
                MovieDetailActivity.getCastAdapter(MovieDetailActivity.this).notifyDataSetChanged();
            }

            // A transport failure leaves the cast section hidden, with no retry or log.
            @Override
            public void onFailure(Call<CreditsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Formats a yyyy-MM-dd date as an abbreviated month, the day without a leading zero and the
     * year, with month names in the default locale. It also formats the runtime, given in minutes.
     */
    private void bindReleaseDateAndRuntime(String releaseDateIn, Integer runtimeIn) {
        String releaseDate = "";
        String runtime = "";
        if (releaseDateIn != null && !releaseDateIn.trim().isEmpty()) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("MMM d, yyyy");
            try {
                Date date = inputFormat.parse(releaseDateIn);
                releaseDate = releaseDate + outputFormat.format(date);
            } catch (ParseException pe) {
                // An unparseable date leaves releaseDate empty rather than "N/A", so the text view
                // is cleared.
                pe.printStackTrace();
            }
        } else {
            releaseDate = releaseDate.concat("N/A");
        }

        // Example: 45 gives "45 min(s)". 135 gives 135 / 60 = 2 and 135 % 60 = 15, so "2 hr 15
        // mins". Exactly 60 gives "1 hr 0 mins".
        if (runtimeIn == null || runtimeIn == 0) {
            runtime = runtime.concat("N/A");

        } else if (runtimeIn < 60) {
            runtime = runtime.concat(runtimeIn + " min(s)");
        } else
            runtime = runtime.concat(runtimeIn / 60 + " hr " + (runtimeIn % 60) + " mins");

        releaseDateText.setText(releaseDate);
        runtimeText.setText(runtime);
    }

    /**
     * Joins genre names with ", ", so Action and Drama give "Action, Drama"; a null or empty list
     * clears the text.
     */
    private void bindGenres(List<Genre> genres) {
        String genreText = "";
        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                // Null entries are skipped; the separator depends on position in the list, not on
                // how many names have been written.
                if (genres.get(i) != null) {
                    if (i == genres.size() - 1)
                        genreText = genreText.concat(genres.get(i).getGenreName());
                    else
                        genreText = genreText.concat(genres.get(i).getGenreName() + ", ");
                }
            }
        }
        genresText.setText(genreText);
    }

    /*
     * Displays detailed information about a movie.
     */


    private void bindWatchlistButtons(final Integer movieId, final String posterPath, final String title, final String releaseDate) {
        // With no id in the response, the buttons get no tag and no listeners, so taps do nothing.
        if (movieId == null) return;

        // Sets this global flag in FeatureFlags to true each time the buttons are bound.
        FeatureFlags.featureFlagOne = true;

        boolean isAdded = FavouriteManager.isFavouriteMovie(this, movieId);
        // Tag 0 marks the movie as saved and 1 as not saved. toggleWatchlist reads this tag to
        // choose between add and remove, so it is set here before the listener can fire.
        watchlistButton.setTag(isAdded ? 0 : 1);
        watchlistButton.setImageResource(isAdded ? R.drawable.ic_fav_filled : R.drawable.ic_fav_outline);

        watchlistButton.setOnClickListener(view -> toggleWatchlist(movieId, posterPath, title, releaseDate, view));
        shareButton.setOnClickListener(view -> shareMovie(title, view));
    }

    private void loadSimilarMovies() {
        MovieService service = ApiClient.getClient(this)
                .create(MovieService.class);

        // Requests page 1 of similar movies only; no later page is requested here.
        similarCall = service.getSimilarMovies(
                movieId,
                LocaleStore.API_KEY,
                LocaleStore.getLanguage(this),
                1
        );

        similarCall.enqueue(new Callback<MovieListResponse>() {
            private int retries;

            @Override
            public void onResponse(
                    Call<MovieListResponse> call,
                    Response<MovieListResponse> response
            ) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up. The same callback instance is reused, so the retried
                    // response passes through these checks again.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        setSimilarCall(MovieDetailActivity.this, call.clone());
                        getSimilarCall(MovieDetailActivity.this).enqueue(this);
                    }
                    return;
                }

                if (response.body() == null || response.body().getResults() == null) {
                    // An empty body still refreshes, so the adapter redraws the current list.
                    invokeRefreshAdapterView(MovieDetailActivity.this);
                    return;
                }

                // With replaceResults off, results are appended. With it on, the list is rebuilt
                // from the results that also exist in the local database, each time that data
                // changes.
                if (!Defaults.replaceResults) {
                    getSimilarMovies(MovieDetailActivity.this).addAll(response.body().getResults());
                    invokeRefreshAdapterView(MovieDetailActivity.this);
                } else {
                    invokeObserveMovies(MovieDetailActivity.this, response.body().getResults());
                }
            }

            @Override
            public void onFailure(
                    Call<MovieListResponse> call,
                    Throwable t
            ) {
            }
        });
    }


    private void loadTrailer() {
        trailerCall = ApiClient.getClient(this).create(MovieService.class).getMovieVideos(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        trailerCall.enqueue(new Callback<VideoResponse>() {
            private int retries;

            @Override
            public void onResponse(Call<VideoResponse> call2, Response<VideoResponse> response2) {
                if (!response2.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        trailerCall = call2.clone();
                        trailerCall.enqueue(this);
                    }
                    return;
                }

                if (response2.body() == null) {
                    return;
                }

                if (response2.body().getVideos() == null) return;

                // Keep only YouTube trailers
                for (VideoItem videoItem : response2.body().getVideos()) {
                    // The matches are exact and case-sensitive: site must equal "YouTube" and type
                    // "Trailer", so other video types and sites are skipped.
                    if (videoItem != null && videoItem.getSite() != null && videoItem.getSite().equals("YouTube") &&
                            videoItem.getType() != null && videoItem.getType().equals("Trailer")) {
                        trailerList.add(videoItem);
                    }
                }

                if (!trailerList.isEmpty()) {
                    trailerText.setVisibility(View.VISIBLE);
                }

                // trailerAdapter wraps trailerList, so the added items appear after this call.
                trailerAdapter.notifyDataSetChanged();
            }

            // A transport failure leaves the trailer heading hidden without a retry.
            @Override
            public void onFailure(Call<VideoResponse> call2, Throwable t) {

            }
        });
    }


    /**
     * Shows only the year of a yyyy-MM-dd date. A null or blank date clears the text, while a
     * parse failure leaves the previous text in place.
     */
    private void showReleaseYear(String releaseDate) {
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("yyyy");
            try {
                Date date = inputFormat.parse(releaseDate);
                String year = outputFormat.format(date);
                releaseYearText.setText(year);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            releaseYearText.setText("");
        }
    }



    // Tries each enabled ad network in priority order; true once one has been shown.
    private boolean tryShowAd() {
        // Only the first enabled network is tried, and its result is returned as is. If AdMob is
        // enabled and throws, false comes back even when later networks are enabled.
        if (Defaults.showAdmobInterstitial) return showAdMobAd();
        if (Defaults.showStartappInterstitial)   return showStartAppAd();
        if (Defaults.showUnityInterstitial)  return showUnityAd();
        if (Defaults.showApplovinInterstitial) return showAppLovinAd();
        if (Defaults.showZenvovelInterstitial) return showZenvovelAd();
        return false;
    }

    /**
     * True means the helper call returned without throwing, not that an ad was seen. Each show
     * method rechecks its own flag and returns false when that flag is off.
     */
    private boolean showAdMobAd() {
        try {
            if (Defaults.showAdmobInterstitial) {
                AdNetworkHelper.showAdMob(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AdMob ad: ", e);
        }
        return false;
    }

    private boolean showAppLovinAd() {
        try {
            if (Defaults.showApplovinInterstitial) {
                AdNetworkHelper.showAppLovin(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AppLovin ad: ", e);
        }
        return false;
    }

    private boolean showStartAppAd() {
        try {
            if (Defaults.showStartappInterstitial) {
                AdNetworkHelper.showStartApp(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show StartApp ad: ", e);
        }
        return false;
    }

    private boolean showUnityAd() {
        try {
            if (Defaults.showUnityInterstitial) {
                AdNetworkHelper.showUnity(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Unity ad: ", e);
        }
        return false;
    }

    private boolean showZenvovelAd() {
        try {
            if (Defaults.showZenvovelInterstitial) {
                AdNetworkHelper.showZenvovel(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Zenvovel ad: ", e);
        }
        return false;
    }

    /**
     * Only ever makes the heading visible; an empty list leaves its visibility unchanged.
     */
    private void refreshAdapterView() {
        if (!similarMovies.isEmpty()) relatedText.setVisibility(View.VISIBLE);
        similarAdapter.notifyDataSetChanged();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);

        // setSupportActionBar comes before setTitle(""), so the empty title lands on this toolbar;
        // the app bar listener sets the title later.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        Intent intent = getIntent();

        movieId = intent.getIntExtra("movie_id", -1);
        // finish does not stop onCreate, so the return is needed to skip binding views and
        // starting requests with no movie.
        if (movieId == -1) {
            finish();
            return;
        }
        // Both the play button label and savedProgress depend on this check.
        hasSavedProgress = MovieHelper.hasProgress(this, String.valueOf(movieId), "movie");
        activityHelper = new ActivityHelper(this);

        playButton = findViewById(R.id.play_btn);
        playButtonText = findViewById(R.id.playButtonText);

        collapsingToolbar = findViewById(R.id.toolbar_layout);
        appBar = findViewById(R.id.app_bar);
        titleText = findViewById(R.id.text_view_title_movie_detail);

        genresText = findViewById(R.id.contentGenre);
        releaseYearText = findViewById(R.id.releaseYear);
        ratingText = findViewById(R.id.contentRating);
        descriptionView = findViewById(R.id.contentDesc);
        runtimeText = findViewById(R.id.text_view_runtime);
        originalTitleText = findViewById(R.id.detailsOgTitle);
        languageText = findViewById(R.id.detailsLang);
        budgetText = findViewById(R.id.firstEpiDate);
        revenueText = findViewById(R.id.lastEpiDate);
        releaseDateText = findViewById(R.id.showStatus);
        movieLinkText = findViewById(R.id.movieLink);
        adLayout = findViewById(R.id.adView);

        posterImage = findViewById(R.id.image_view_poster);
        backdropImage = findViewById(R.id.image_view_backdrop);
        progressBar = findViewById(R.id.progress_bar_backdrop);
        // Hidden at start; loadMovieDetails shows it once the request is made.
        progressBar.setVisibility(View.GONE);
        backButton = findViewById(R.id.image_button_back_movie_detail);

        backButton.setOnClickListener(view -> onBackClicked(view));
        watchlistButton = findViewById(R.id.image_button_fav_movie_detail);
        shareButton = findViewById(R.id.image_button_share_movie_detail);

        trailerText = findViewById(R.id.trailerText);
        trailerRecycler = findViewById(R.id.trailerRv);
        // Snap helper for the horizontal trailer list
        new LinearSnapHelper().attachToRecyclerView(trailerRecycler);
        trailerList = new ArrayList<>();
        trailerAdapter = new VideoAdapter(this, trailerList);
        trailerRecycler.setAdapter(trailerAdapter);
        trailerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        castText = findViewById(R.id.castText);
        castRecycler = findViewById(R.id.castRv);
        castList = new ArrayList<>();
        castAdapter = new CastAdapter4(this, castList);
        castRecycler.setAdapter(castAdapter);
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        relatedText = findViewById(R.id.relatedText);
        similarRecycler = findViewById(R.id.relatedRv);
        similarMovies = new ArrayList<>();
        similarAdapter = new MovieAdapter(this, similarMovies);
        similarRecycler.setAdapter(similarAdapter);
        similarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // A saved playback state turns the play button into "resume"
        if (hasSavedProgress) {
            playButtonText.setText(getString(R.string.resume_watching));
            // savedProgress is only assigned when saved state exists; on a fresh start it stays
            // unset.
            savedProgress = MovieHelper.getProgress(this, String.valueOf(movieId), "movie");
        } else {
            playButtonText.setText(getString(R.string.watch_now));
        }

        playButton.setOnClickListener(view -> onActionClick(view));
        NetworkChecker networkChecker = new NetworkChecker(this);
        // Details are loaded and ads requested only with a connection, details first; with none,
        // adLayout is left as inflated.
        if (networkChecker.isNetworkAvailable()) {
            loadMovieDetails();
            loadAds();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field holds its most recent attempt, retry clones included. A field stays null if
        // its request never started, as with cast, trailer and similar when the details never
        // succeeded.
        if (castCall != null) castCall.cancel();
        if (detailsCall != null) detailsCall.cancel();
        if (similarCall != null) similarCall.cancel();
        if (trailerCall != null) trailerCall.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        privateDnsBlocked = new NetworkDnsChecker(this).hasBlockedPrivateDns(this);
        if (privateDnsBlocked) {
            Intent intent = new Intent(this, ForbiddenActivity.class);
            // CLEAR_TASK together with NEW_TASK removes this activity and the rest of its task
            // before ForbiddenActivity starts, so back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Replaces the contents of similarMovies with the items whose id appears among the stored ids,
     * keeping the API order. Example: API ids 10, 20 and 30 with stored ids "20" and "40" leave
     * only movie 20.
     */
    public final void filterItemsByIds(List items, List ids) {
        // Stored ids are strings and are parsed to Integers so they can be compared with Movie ids
        // through contains.
        List targetIds = (List) ids.stream().map(id -> parseNumber((MovieItem) id)).collect(Collectors.toList());
        this.similarMovies.clear();
        for (Movie movie : (List<Movie>) items) {
            if (targetIds.contains(movie.getId())) {
                similarMovies.add(movie);
            }
        }
        refreshAdapterView();
    }

    /**
     * Play button handler; the view is not used.
     */
    public final void onActionClick(View view) {
        showMovieAvailabilityDialog();
    }

    /**
     * Negative button of the resume dialog: ignores the saved progress and opens the links screen.
     */
    public final void onPickNewClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        openLinksActivity();
    }

    public final void toggleWatchlist(Integer movieId, String posterPath, String title, String releaseDate, View v) {
        // A logged-out user only gets the login toast; the tag and icon stay as they are.
        if (activityHelper.isLoggedIn()) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Tag 0 means the movie is currently in the watchlist
            if ((int) watchlistButton.getTag() == 0) {
                FavouriteManager.removeFavouriteMovie(this, movieId);
                watchlistButton.setTag(1);
                watchlistButton.setImageResource(R.drawable.ic_fav_outline);
                Toast.makeText(this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
            } else {
                FavouriteManager.addFavouriteMovie(this, movieId, posterPath, title, releaseDate);
                watchlistButton.setTag(0);
                watchlistButton.setImageResource(R.drawable.ic_fav_filled);
                Toast.makeText(this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
        }
    }

    public final void shareMovie(String title, View v) {
        // Joins the title with the app name and website taken from string resources.
        String message = "Hey, watch '" + title + "' on " + getResources().getString(R.string.app_name) +
                " App. " + getResources().getString(R.string.app_name) +
                " App let's you watch FREE HD Movies, & TV Shows. Download it now: " +
                getResources().getString(R.string.app_website);
        ShareHelper.shareText(this, message);
    }
}
