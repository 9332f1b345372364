/*
 * Shows the detail screen for one movie. It reads a movie id from the launching intent and
 * requests the movie's details; when they arrive it fills the text views, backdrop and logo, then
 * starts the similar-movies, trailer and cast requests. Those three requests feed horizontal lists
 * through adapters that share the activity's list objects. Each request keeps its current Retrofit
 * call in a field, so a retry can swap in a clone and onDestroy can cancel it, and the callbacks
 * mostly reach the activity through the static accessor methods. Ads are set up after the details
 * request starts, and a counter in shared preferences can space out interstitials. The play button
 * is wired only after details succeed; a tap opens a server sheet, or checks the release date and
 * then either resumes saved progress or opens the links screen, optionally after a background
 * database check.
 */
package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import java.util.List;
import app.servers.CastAdapter4;
import app.servers.MovieAdapter;
import app.servers.VideoAdapter;
import base.BaseActivity;
import retrofit2.Call;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import app.ads.manager.Recent;
import app.util2.ActivityHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import app.book.MovieItem;
import app.util2.AdBannerLoader;
import app.util2.Defaults;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vallevex.showtimehub.R;
import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import java.text.NumberFormat;
import model.MovieDetails;
import retrofit2.Callback;
import retrofit2.Response;
import model.CastMember;
import app.media.CreditsResponse;
import app.media2.Genre;
import app.util2.FeatureFlags;
import app.trakt.watchlist.FavouriteManager;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.drawable.PictureDrawable;
import java.util.Iterator;
import model.MovieImageEntry;
import model.MovieImageSet;
import model.VideoItem;
import model.VideoResponse;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.util2.AdNetworkHelper;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import app.trakt.watchlist.MovieHelper;
import app.util2.NetworkChecker;
import java.util.ArrayList;
import android.content.Intent;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import app.util2.NetworkDnsChecker;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;
import model.Movie;
import android.view.HapticFeedbackConstants;
import androidx.appcompat.app.AlertDialog;
import app.util2.ConnectivityHelper;
import app.util2.ShareHelper;
import app.player2.ServerSheet;
import android.os.Looper;
import java.util.Locale;
import java.util.concurrent.Executors;
import models.MovieListResponse;

/**
 * View and state fields are public and are written from onCreate and from the network callbacks.
 * openVideoLinks reads some of them from the background executor thread.
 */
public class MovieDetailActivity2 extends BaseActivity {

    /**
     * Filled by the details response through setImdbId and sent as the imdbID extra whenever the
     * links screen is opened.
     */
    public String imdbId;
    public String movieTitle;

    /**
     * Read from the movie_id extra in onCreate. The value -1 there makes the activity finish, so
     * every request made later uses an id that was actually supplied.
     */
    public int movieId;

    public AppBarLayout appBarLayout;
    public ImageView logoImage;
    public ImageView backdropImage;
    public ProgressBar loadingIndicator;
    public ImageButton backButton;
    public ImageButton shareButton;
    public ImageButton favoriteButton;

    public TextView toolbarTitleText;
    public TextView titleText;
    public TextView genresText;
    public TextView castText;
    public TextView releaseYearText;
    public TextView trailerText;
    public TextView descriptionText;
    public TextView relatedText;
    public TextView originalTitleText;
    public TextView languageText;
    public TextView budgetText;
    public TextView revenueText;
    public TextView statusText;
    public TextView movieLinkText;

    public RecyclerView trailerRecycler;
    /**
     * trailerList, castList and similarMovies are the same list objects handed to their adapters
     * in onCreate. Callbacks change them in place and then call notifyDataSetChanged; assigning a
     * new list object to one of these fields would leave its adapter showing the old one.
     */
    public List trailerList;
    public CastAdapter4 castAdapter;
    public List similarMovies;
    public MovieAdapter similarAdapter;
    public List castList;
    public RecyclerView castRecycler;
    public RecyclerView similarRecycler;

    public VideoAdapter trailerAdapter;

    /**
     * One call per request of the screen, each cancelled in onDestroy.
     */
    public Call detailsCall;
    public Call trailerCall;
    public Call castCall;
    public Call similarCall;
    public Call logoCall;



    /**
     * Raw yyyy-MM-dd text from the details response. startWatching parses it to hold back
     * unreleased movies, and the links screen receives it unchanged as videoDate.
     */
    public String movieReleaseDate;
    /**
     * Full poster address built in the details callback. It is not loaded on this screen and is
     * only sent on as the castImageUrl extra.
     */
    public String posterUrl;
    public CardView playButton;
    public TextView playButtonText;
    public RelativeLayout adLayout;
    /**
     * Set once in onCreate. It picks the Resume label and decides whether startWatching shows the
     * continue dialog before anything plays.
     */
    public boolean hasSavedProgress;
    public ActivityHelper activityHelper;
    /**
     * Holds the result of the latest check in onResume; true sends the user to the forbidden
     * screen.
     */
    public boolean privateDnsBlocked = false;
    /**
     * Loaded in onCreate only when hasSavedProgress is true. playMovie returns without doing
     * anything while this is null.
     */
    public Recent savedProgress = null;

    public static void callFilterMatchingItems(MovieDetailActivity2 activity, List first, List second) {
        activity.filterMatchingItems(first, second);
    }

    /**
     * Used by the details callback when it retries. It clones this stored call rather than the one
     * passed to onResponse, and the field itself is not reassigned.
     */
    public static Call getDetailsCall(MovieDetailActivity2 activity) {
        return activity.detailsCall;
    }

    public static String getMovieTitle(MovieDetailActivity2 activity) {
        return activity.movieTitle;
    }

    /**
     * Stores into movieTitle, the same field getMovieTitle returns; the value is returned so the
     * call can stand in for an assignment expression.
     */
    public static String setMovieTitle(MovieDetailActivity2 activity, String value) {
        activity.movieTitle = value;
        return value;
    }

    /**
     * Stores into imdbId and returns the same value.
     */
    public static String setImdbId(MovieDetailActivity2 activity, String value) {
        activity.imdbId = value;
        return value;
    }

    public static TextView getTitleText(MovieDetailActivity2 activity) {
        return activity.titleText;
    }

    public static TextView getOriginalTitleText(MovieDetailActivity2 activity) {
        return activity.originalTitleText;
    }

    public static TextView getDescriptionText(MovieDetailActivity2 activity) {
        return activity.descriptionText;
    }

    public static TextView getLanguageText(MovieDetailActivity2 activity) {
        return activity.languageText;
    }

    public static TextView getBudgetText(MovieDetailActivity2 activity) {
        return activity.budgetText;
    }

    public static TextView getRevenueText(MovieDetailActivity2 activity) {
        return activity.revenueText;
    }

    public static TextView getMovieLinkText(MovieDetailActivity2 activity) {
        return activity.movieLinkText;
    }

    public static String getMovieReleaseDate(MovieDetailActivity2 activity) {
        return activity.movieReleaseDate;
    }

    /**
     * Stores into posterUrl and returns the value it stored.
     */
    public static String setPosterUrl(MovieDetailActivity2 activity, String value) {
        activity.posterUrl = value;
        return value;
    }



    // Static accessors that let outside callbacks reach the activity's private members.

    public static void callShowReleaseDate(MovieDetailActivity2 activity,
            String releaseDate, Integer runtime) {
        activity.showReleaseDate(releaseDate,
                runtime);
    }

    public static AppBarLayout getAppBarLayout(MovieDetailActivity2 activity) {
        return activity.appBarLayout;
    }

    public static void callShowGenres(MovieDetailActivity2 activity,
            List list) {
        activity.showGenres(list);
    }

    public static void callSetReleaseYear(MovieDetailActivity2 activity,
            String releaseDate) {
        activity.setReleaseYear(releaseDate);
    }

    public static void callShowMovieSubtitle(MovieDetailActivity2 activity,
            List list, String releaseDate, Integer runtime, Double rating) {
        activity.showMovieSubtitle(list,
                releaseDate, runtime, rating);
    }

    public static void callLoadMovieCredits(MovieDetailActivity2 activity) {
        activity.loadMovieCredits();
    }

    public static void callLoadMovieLogo(MovieDetailActivity2 activity) {
        activity.loadMovieLogo();
    }

    public static void callLoadTrailers(MovieDetailActivity2 activity) {
        activity.loadTrailers();
    }

    public static TextView getToolbarTitleText(MovieDetailActivity2 activity) {
        return activity.toolbarTitleText;
    }

    public static Call getLogoCall(MovieDetailActivity2 activity) {
        return activity.logoCall;
    }

    /**
     * Lets the logo callback store its clone, so the field, and the cancel in onDestroy, follow
     * the attempt currently in flight.
     */
    public static Call setLogoCall(MovieDetailActivity2 activity,
            Call call) {
        activity.logoCall = call;
        return call;
    }

    public static void callLoadSimilarMovies(MovieDetailActivity2 activity) {
        activity.loadSimilarMovies();
    }

    public static void callShowLogoImage(MovieDetailActivity2 activity) {
        activity.showLogoImage();
    }

    public static void callShowTitleText(MovieDetailActivity2 activity) {
        activity.showTitleText();
    }

    public static ImageView getLogoImage(MovieDetailActivity2 activity) {
        return activity.logoImage;
    }

    public static Call getTrailerCall(MovieDetailActivity2 activity) {
        return activity.trailerCall;
    }

    /**
     * Same pattern as setLogoCall: stores the call in trailerCall and hands back that same
     * reference.
     */
    public static Call setTrailerCall(MovieDetailActivity2 activity,
            Call call) {
        activity.trailerCall = call;
        return call;
    }

    public static List getTrailerList(MovieDetailActivity2 activity) {
        return activity.trailerList;
    }



    public static TextView getTrailerText(MovieDetailActivity2 activity) {
        return activity.trailerText;
    }

    public static VideoAdapter getTrailerAdapter(MovieDetailActivity2 activity) {
        return activity.trailerAdapter;
    }

    public static Call getCastCall(MovieDetailActivity2 activity) {
        return activity.castCall;
    }

    /**
     * Stores the call in castCall and returns that same call, so the caller can assign and use
     * it in one expression. getCastCall reads it back.
     */
    public static Call setCastCall(MovieDetailActivity2 activity, Call call) {
        activity.castCall = call;
        return call;
    }

    public static List getCastList(MovieDetailActivity2 activity) {
        return activity.castList;
    }

    public static TextView getCastText(MovieDetailActivity2 activity) {
        return activity.castText;
    }

    public static CastAdapter4 getCastAdapter(MovieDetailActivity2 activity) {
        return activity.castAdapter;
    }

    public static Call getSimilarCall(MovieDetailActivity2 activity) {
        return activity.similarCall;
    }

    /**
     * Same pattern for similarCall, which getSimilarCall reads.
     */
    public static Call setSimilarCall(MovieDetailActivity2 activity, Call call) {
        activity.similarCall = call;
        return call;
    }

    public static void callUpdateSimilarMoviesView(MovieDetailActivity2 activity) {
        activity.updateSimilarMoviesView();
    }

    /**
     * Writes posterUrl exactly as setPosterUrl does; the details callback goes through this one.
     */
    public static String assignPosterUrl(MovieDetailActivity2 activity, String text) {
        activity.posterUrl = text;
        return text;
    }

    public static List getSimilarMovies(MovieDetailActivity2 activity) {
        return activity.similarMovies;
    }

    /**
     * Entry point for the replaceResults branch of loadSimilarMovies. It passes the raw API
     * results on to be matched against the stored movies.
     */
    public static void callLoadDatabaseResults(MovieDetailActivity2 activity, List list) {
        activity.loadDatabaseResults(list);
    }

    public static ImageView getBackdropImage(MovieDetailActivity2 activity) {
        return activity.backdropImage;
    }

    public static ProgressBar getLoadingBar(MovieDetailActivity2 activity) {
        return activity.loadingIndicator;
    }

    public static ImageButton getFavoriteButton(MovieDetailActivity2 activity) {
        return activity.favoriteButton;
    }

    public static ImageButton getShareButton(MovieDetailActivity2 activity) {
        return activity.shareButton;
    }

    /**
     * Called from the details callback with values taken straight from the response. The share and
     * favourite listeners therefore capture those raw values, not the N/A fallback used for the
     * title text.
     */
    public static void callUpdateFavoriteButton(MovieDetailActivity2 activity, Integer movieId, String posterPath, String title, String releaseDate) {
        activity.updateFavoriteButton(movieId, posterPath, title, releaseDate);
    }



    /**
     * Ye method interstitial ads show karne se pehle access count check karta hai.
     * Agar count threshold tak pohoncha to ad show hota hai, aur count reset ho jaata hai.
     */
    private void checkAndShowAd() {
        // The count lives in a preference file, so it persists across openings of this screen and
        // keeps building up between visits.
        SharedPreferences sharedPreferences = getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
        int accessCount = sharedPreferences.getInt("access_count", 0);

        // Access count increment karein
        incrementAccessCount(sharedPreferences, accessCount);

        // Threshold check karein ke ad show hona chahiye ya nahi
        if ((accessCount + 1) >= Defaults.adLimit) {
            boolean isShown = tryShowAd();
            if (isShown) {
                // The count resets only when tryShowAd returns true; otherwise it stays at
                // or above the threshold, so every later call tries again.
                resetAccessCount(sharedPreferences);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        }
    }

    /**
     * Ye method access count increment karta hai.
     *
     * @param sharedPreferences SharedPreferences instance jo count ko store karta hai.
     * @param accessCount       Current access count jise increment karna hai.
     */
    private void incrementAccessCount(SharedPreferences sharedPreferences, int accessCount) {
        // accessCount is a copy of the caller's value, so incrementing it here changes only what
        // is written. apply updates the in-memory preferences at once and writes to disk in the
        // background, so the reset that may follow sees the new value.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        accessCount++;
        editor.putInt("access_count", accessCount);
        editor.apply();
    }

    /**
     * Parses the item's value as an Integer.
     *
     * @param movie The MovieItem whose value will be converted.
     * @return Integer value.
     */
    public static Integer parseInteger(MovieItem movie) {
        // Integer.parseInt throws NumberFormatException when the id is null or not a base-10
        // integer, for example "12a". Inside filterMatchingItems such an exception ends the whole
        // stream.
        return Integer.parseInt(movie.getId());
    }

    /**
     * Handles the back button click event.
     *
     * @param view The view that was clicked.
     */
    private void onBackClick(View view) {
        // Delegates to the activity's normal back handling, so the on-screen back button and the
        // system back gesture behave the same.
        onBackPressed();
    }

    /**
     * Sets up different types of ads based on flag values.
     */
    private void setupAds() {

        // Each banner flag is checked on its own, so several banners can load into adLayout in
        // this order.
        if (Defaults.showAdmobBanners) {

            AdBannerLoader.showGoogleBanner(this, adLayout);
        }

        if (Defaults.showStartappBanners) {

            AdBannerLoader.showStartAppBanner(this, adLayout);
        }

        if (Defaults.showApplovinBannerAds) {

            AdBannerLoader.showAppLovinBanner(this, adLayout);
        }

        if (Defaults.showZenvovelBanners) {

            AdBannerLoader.showZenvovelBanner(this, adLayout);
        }



        // Interstitial ad handling
        if (Defaults.useAdsLimit) {

            // With the limit on, an interstitial is tried only once the stored counter reaches
            // Defaults.adLimit; with it off, tryShowAd runs on every opening of the screen.
            // setupAds itself runs only when onCreate found a network.
            checkAndShowAd();

        } else {

            tryShowAd();

        }

    }



    private void loadMovieDetails() {

        MovieService MovieAPI = ApiClient.getClient(this).create(MovieService.class);

        // Made visible here. Only the backdrop load listener and onFailure hide it again.
        loadingIndicator.setVisibility(View.VISIBLE);

        detailsCall = MovieAPI.getMovieDetails(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));

        detailsCall.enqueue(new Callback<MovieDetails>() {
            // Counts retries for this one callback object. Each retry enqueues the same object, so
            // the count covers every attempt of this request.
            private int retries;

            @Override
            public void onResponse(@NonNull Call<MovieDetails> call, @NonNull Response<MovieDetails> response) {

                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up.
                if (!response.isSuccessful()) {
                    // The post-increment compares the old value. With MAX_RETRIES of 2 the check
                    // passes at 0 and 1, giving two extra requests, and the third unsuccessful
                    // response returns without sending another.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        MovieDetailActivity2.getDetailsCall(MovieDetailActivity2.this).clone().enqueue(this);
                    }
                    return;
                }

                // A successful response with no body stops here. The fields and views stay
                // unfilled and none of the follow-up requests start.
                var moviesResponse = response.body();

                if (moviesResponse == null) {
                    return;
                }

                MovieDetailActivity2.setImdbId(MovieDetailActivity2.this, moviesResponse.getImdbId());

                // Show the title in the toolbar only while the app bar is fully collapsed
                MovieDetailActivity2.getAppBarLayout(MovieDetailActivity2.this).addOnOffsetChangedListener(
                        (layout, i) -> onAppBarOffsetChanged(moviesResponse, layout, i));

                // The logo request starts before the other fields are filled. Its outcome only
                // switches between the logo and the title text, so it does not depend on them.
                MovieDetailActivity2.callLoadMovieLogo(MovieDetailActivity2.this);

                var moviePoster = "https://image.tmdb.org/t/p/w500/" + moviesResponse.getPosterPath();

                MovieDetailActivity2.assignPosterUrl(MovieDetailActivity2.this, moviePoster);

                // Both listener branches hide the loading indicator, so it disappears whichever
                // way the backdrop request ends.
                Glide.with(MovieDetailActivity2.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/original/" + moviesResponse.getBackdropPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e,
                                                        Object model,
                                                        @NonNull Target<Bitmap> target,
                                                        boolean isFirstResource) {
                                // Set a default image when load fails
                                MovieDetailActivity2.getBackdropImage(MovieDetailActivity2.this)
                                        .setImageResource(R.drawable.poster_placeholder);

                                MovieDetailActivity2.getLoadingBar(MovieDetailActivity2.this)
                                        .setVisibility(View.GONE);

                                // Returning true keeps Glide from passing the failure on to the
                                // target, which would clear the placeholder just set.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull Bitmap resource,
                                                           @NonNull Object model,
                                                           Target<Bitmap> target,
                                                           @NonNull DataSource dataSource,
                                                           boolean isFirstResource) {
                                // Hide the progress indicator when image is ready
                                MovieDetailActivity2.getLoadingBar(MovieDetailActivity2.this)
                                        .setVisibility(View.GONE);
                                // Returning false lets Glide place the bitmap into the backdrop
                                // view as usual.
                                return false;
                            }
                        })
                        .into(MovieDetailActivity2.getBackdropImage(MovieDetailActivity2.this));

                // The share and favourite buttons appear only once details have loaded, matching
                // the listeners that updateFavoriteButton installs just below.
                MovieDetailActivity2.getShareButton(MovieDetailActivity2.this).setVisibility(View.VISIBLE);
                MovieDetailActivity2.getFavoriteButton(MovieDetailActivity2.this).setVisibility(View.VISIBLE);


                // This call also installs the play button's click listener. Before a successful
                // details response, or when the response id is null, tapping play does nothing.
                MovieDetailActivity2.callUpdateFavoriteButton(MovieDetailActivity2.this, moviesResponse.getId(),
                        moviesResponse.getPosterPath(), moviesResponse.getTitle(), moviesResponse.getReleaseDate());

                // The N/A fallback becomes movieTitle, which the title view, the server sheet and
                // the links intents all use.
                MovieDetailActivity2.setMovieTitle(MovieDetailActivity2.this,
                        moviesResponse.getTitle() != null ? moviesResponse.getTitle() : "N/A");

                MovieDetailActivity2.getTitleText(MovieDetailActivity2.this)
                        .setText(MovieDetailActivity2.getMovieTitle(MovieDetailActivity2.this));

                MovieDetailActivity2.getOriginalTitleText(MovieDetailActivity2.this)
                        .setText(moviesResponse.getOriginalTitle() != null ? moviesResponse.getOriginalTitle() : "N/A");

                // An overview made only of whitespace counts as missing. INVISIBLE rather than
                // GONE keeps the view's space in the layout.
                if (moviesResponse.getOverview() != null && !moviesResponse.getOverview().trim().isEmpty()) {

                    MovieDetailActivity2.getDescriptionText(MovieDetailActivity2.this).setVisibility(View.VISIBLE);
                    MovieDetailActivity2.getDescriptionText(MovieDetailActivity2.this).setText(moviesResponse.getOverview());

                    // Called after setText, so the tag saved by bindTextOnLayout holds this
                    // overview.
                    bindTextOnLayout(MovieDetailActivity2.getDescriptionText(MovieDetailActivity2.this),
                            MovieDetailActivity2.getMovieTitle(MovieDetailActivity2.this), moviesResponse.getOverview());

                } else {

                    MovieDetailActivity2.getDescriptionText(MovieDetailActivity2.this).setVisibility(View.INVISIBLE);
                }

                MovieDetailActivity2.getLanguageText(MovieDetailActivity2.this)
                        .setText(moviesResponse.getOriginalLanguage() != null ? moviesResponse.getOriginalLanguage() : "N/A");

                // Zero or negative budgets show N/A. NumberFormat.getInstance uses the default
                // locale, so 150000000 reads $150,000,000 in an English locale but uses other
                // grouping marks elsewhere. Revenue below follows the same rule.
                MovieDetailActivity2.getBudgetText(MovieDetailActivity2.this)
                        .setText(moviesResponse.getBudget() != null && moviesResponse.getBudget() > 0 ?
                                "$" + NumberFormat.getInstance().format(moviesResponse.getBudget()) : "N/A");

                Long revenue = moviesResponse.getRevenue();
                MovieDetailActivity2.getRevenueText(MovieDetailActivity2.this)
                        .setText(revenue != null && revenue > 0 ?
                                "$" + NumberFormat.getInstance().format(revenue) : "N/A");

                MovieDetailActivity2.getMovieLinkText(MovieDetailActivity2.this)
                        .setText(moviesResponse.getHomepage() != null ? moviesResponse.getHomepage() : "N/A");

                // The release date is stored first because the next three calls read it back
                // through getMovieReleaseDate.
                MovieDetailActivity2.this.movieReleaseDate = moviesResponse.getReleaseDate();
                MovieDetailActivity2.callShowReleaseDate(MovieDetailActivity2.this,
                        MovieDetailActivity2.getMovieReleaseDate(MovieDetailActivity2.this), moviesResponse.getRuntime());
                // genresText gets every genre joined with commas, while the subtitle built below
                // uses only the first genre.
                MovieDetailActivity2.callShowGenres(MovieDetailActivity2.this, moviesResponse.getGenres());
                // setReleaseYear writes a bare year into releaseYearText. showMovieSubtitle then
                // overwrites that same view with the full subtitle, so after both calls the view
                // shows the subtitle.
                MovieDetailActivity2.callSetReleaseYear(MovieDetailActivity2.this,
                        MovieDetailActivity2.getMovieReleaseDate(MovieDetailActivity2.this));

                MovieDetailActivity2.callShowMovieSubtitle(MovieDetailActivity2.this, moviesResponse.getGenres(),
                        MovieDetailActivity2.getMovieReleaseDate(MovieDetailActivity2.this),
                        moviesResponse.getRuntime(), moviesResponse.getVoteAverage());

                // The similar-movies, trailer and cast requests start only after details succeed.
                // If the details request fails, all three sections stay hidden.
                MovieDetailActivity2.callLoadSimilarMovies(MovieDetailActivity2.this);

                MovieDetailActivity2.callLoadTrailers(MovieDetailActivity2.this);
                MovieDetailActivity2.callLoadMovieCredits(MovieDetailActivity2.this);

            }

            @Override
            public void onFailure(@NonNull Call<MovieDetails> call, @NonNull Throwable throwable) {

                // A network failure prints the trace and hides the loading indicator. Unlike a
                // non-success response, the call is not enqueued again.
                throwable.printStackTrace();
                MovieDetailActivity2.getLoadingBar(MovieDetailActivity2.this).setVisibility(View.GONE);
            }

            // getTotalScrollRange is positive, and the offset i runs from 0 when the bar is fully
            // expanded down to minus that range. With a range of 300, an offset of -300 sums to 0
            // and shows the title; -120 sums to 180 and hides it.
            public final void onAppBarOffsetChanged(MovieDetails moviesResponse, AppBarLayout layout, int i) {
                int collapseOffset = layout.getTotalScrollRange() + i;
                if (collapseOffset == 0) {
                    // App Bar is fully collapsed
                    MovieDetailActivity2.getToolbarTitleText(MovieDetailActivity2.this)
                            .setText(moviesResponse.getTitle() != null ? moviesResponse.getTitle() : "");
                    MovieDetailActivity2.getToolbarTitleText(MovieDetailActivity2.this)
                            .setVisibility(View.VISIBLE);
                } else {
                    // App Bar is partially expanded
                    MovieDetailActivity2.getToolbarTitleText(MovieDetailActivity2.this).setText("");
                    MovieDetailActivity2.getToolbarTitleText(MovieDetailActivity2.this)
                            .setVisibility(View.INVISIBLE);
                }
            }

        });

    }



    /**
     * Same key that checkAndShowAd and incrementAccessCount use as a literal, so the reset and the
     * increment touch one stored value.
     */
    private static final String ACCESS_COUNTER = "access_count";

    private void resetAccessCount(SharedPreferences prefs) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ACCESS_COUNTER, 0);
        editor.apply();
    }

    /**
     * Appends each cast member that is non-null and has a name to castList, which the cast adapter
     * shares. The heading is shown once at least one member has been added.
     */
    private void loadMovieCredits() {

        castCall = ApiClient.getClient(this).create(MovieService.class)
                .getMovieCredits(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));

        castCall.enqueue(new Callback<CreditsResponse>() {
            private int retries;

            @Override
            public void onResponse(Call<CreditsResponse> call, Response<CreditsResponse> response) {

                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up; castCall is replaced so it always holds the call in flight.
                if (!response.isSuccessful()) {
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        castCall = call.clone();
                        castCall.enqueue(this);
                    }
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (response.body().getCasts() == null) {
                    return;
                }

                for (CastMember cast : response.body().getCasts()) {

                    // Entries without a name are skipped, so a cast made up only of nameless
                    // members leaves the section hidden.
                    if (cast == null || cast.getName() == null) continue;

                    castList.add(cast);
                }

                // castList is not cleared here, so each successful response appends to whatever is
                // already in the list.
                if (!castList.isEmpty()) {
                    castText.setVisibility(View.VISIBLE);
                }

                castAdapter.notifyDataSetChanged();
            }

            // A transport failure is neither retried nor shown to the user; the cast section
            // simply stays hidden.
            @Override
            public void onFailure(Call<CreditsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * For [Action, Adventure] the result is "Action, Adventure". The separator depends on the
     * index, so a null in the last position is skipped but the entry before it keeps its trailing
     * ", ". A null list sets empty text.
     */
    private void showGenres(List<Genre> genres) {

        String genreText = "";

        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                if (genres.get(i) != null) {
                    if (i == genres.size() - 1) {
                        genreText = genreText.concat(genres.get(i).getGenreName());
                    } else {
                        genreText = genreText.concat(genres.get(i).getGenreName() + ", ");
                    }
                }
            }
        }

        genresText.setText(genreText);
    }

    /**
     * Returns at once for a null id, leaving all three buttons without listeners. The tag and icon
     * set below are the starting state that toggleWatchlist reads and flips, and they are set
     * before the click listener exists.
     */
    private void updateFavoriteButton(Integer movieId, String posterPath, String title, String releaseDate) {

        if (movieId == null) return;

        FeatureFlags.featureFlagOne = true;

        if (FavouriteManager.isFavouriteMovie(MovieDetailActivity2.this, movieId)) {
            favoriteButton.setTag(0);
            favoriteButton.setImageResource(R.drawable.ic_fav_filled);
        } else {
            favoriteButton.setTag(1);
            favoriteButton.setImageResource(R.drawable.ic_fav_outline);
        }

        favoriteButton.setOnClickListener(v -> toggleWatchlist(movieId, posterPath, title, releaseDate, v));

        shareButton.setOnClickListener(v -> shareMovie(title, v));

        // The play listener is attached here rather than in onCreate, which ties playback to a
        // loaded movie.
        playButton.setOnClickListener(this::onWatchClick);
    }


    /**
     * The logo request uses LocaleStore.imagesQuery instead of the API key and language that the
     * other requests pass.
     */
    private void loadMovieLogo() {
        logoCall = ApiClient.getClient(this).create(MovieService.class).getMovieImages(movieId, LocaleStore.imagesQuery);
        logoCall.enqueue(new Callback<MovieImageSet>() {
            private int retries;

            @Override
            public void onResponse(Call<MovieImageSet> call, Response<MovieImageSet> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        MovieDetailActivity2.setLogoCall(MovieDetailActivity2.this, call.clone());
                        MovieDetailActivity2.getLogoCall(MovieDetailActivity2.this).enqueue(this);
                    }
                } else {
                    // The title text is shown first. If no logo is picked, or the chosen logo
                    // fails to load, the title stays; the logo replaces it only when an image is
                    // chosen.
                    MovieDetailActivity2.callShowTitleText(MovieDetailActivity2.this);
                    MovieImageSet imageSet = response.body();

                    // A null body, or a missing or empty logo list, ends the method here with the
                    // title already shown by the call above.
                    if (imageSet != null && imageSet.getLogos() != null && !imageSet.getLogos().isEmpty()) {
                        // Pick the first English logo
                        String logoUrl = null;
                        Iterator<MovieImageEntry> it = imageSet.getLogos().iterator();
                        while (it.hasNext()) {
                            // The break is tested before the next entry is taken, so the loop
                            // stops right after the first match. For logos tagged fr, en, en, the
                            // second entry's path is used.
                            if (logoUrl != null) break;
                            MovieImageEntry logo = it.next();
                            if (logo != null && logo.getFilePath() != null && logo.getIso6391() != null && logo.getIso6391().equalsIgnoreCase("en")) {
                                logoUrl = logo.getFilePath();
                            }
                        }
                        // The literal text "null" counts as no logo, the same as null or empty;
                        // with no usable logo the title text is shown.
                        if (logoUrl != null && !logoUrl.isEmpty() && !logoUrl.equalsIgnoreCase("null")) {
                            // The logo takes the title's place before loading starts and again
                            // once the image is ready.
                            MovieDetailActivity2.callShowLogoImage(MovieDetailActivity2.this);
                            // The suffix test is case-insensitive, so ".SVG" also takes the
                            // PictureDrawable path.
                            if (logoUrl.toLowerCase().endsWith(".svg")) {
                                // SVG logos are requested as a PictureDrawable through Glide's as
                                // method and cached as the decoded resource only.
                                Glide.with(MovieDetailActivity2.this).as(PictureDrawable.class)
                                        .load("https://image.tmdb.org/t/p/w500/" + logoUrl)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                        .listener(new RequestListener() {
                                            // Declared without @Override. Glide calls the Object
                                            // overload below, which forwards here; this body only
                                            // switches the views and never reads its resource, so
                                            // the null passed in is not used.
                                            public boolean onResourceReady(PictureDrawable resource, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                                                MovieDetailActivity2.callShowLogoImage(MovieDetailActivity2.this);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
                                                Log.d("MovieDetailActivity2", String.valueOf(obj));
                                                return onResourceReady((PictureDrawable) null, obj2, target, dataSource, isFirstResource);
                                            }

                                            @Override
                                            public boolean onLoadFailed(GlideException p0, Object obj, Target target, boolean isFirstResource) {
                                                MovieDetailActivity2.callShowTitleText(MovieDetailActivity2.this);
                                                // Returning false lets Glide go on with its own
                                                // failure handling on the target after the title has
                                                // been shown.
                                                return false;
                                            }
                                        })
                                        .into(MovieDetailActivity2.getLogoImage(MovieDetailActivity2.this));
                            } else {
                                Glide.with(MovieDetailActivity2.this).asBitmap()
                                        .load("https://image.tmdb.org/t/p/w500/" + logoUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .listener(new RequestListener() {
                                    @Override
                                    public boolean onResourceReady(Object resource, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                                        // The raw RequestListener delivers an Object, so this
                                        // overload casts it to Bitmap to reach the typed method
                                        // below.
                                        return onResourceReady((Bitmap) resource, obj, target, dataSource, isFirstResource);
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException p0, Object obj, Target target, boolean isFirstResource) {
                                        MovieDetailActivity2.callShowTitleText(MovieDetailActivity2.this);
                                        return false;
                                    }

                                    public boolean onResourceReady(Bitmap resource, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                                        MovieDetailActivity2.callShowLogoImage(MovieDetailActivity2.this);
                                        return false;
                                    }
                                }).into(MovieDetailActivity2.getLogoImage(MovieDetailActivity2.this));
                            }
                        } else {
                            MovieDetailActivity2.callShowTitleText(MovieDetailActivity2.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MovieImageSet> p0, Throwable p1) {
                // Transport failures show the title text and are not retried, unlike
                // non-successful HTTP responses above.
                MovieDetailActivity2.callShowTitleText(MovieDetailActivity2.this);
            }
        });
    }



    private void setReleaseYear(String movieReleaseDate) {
        // An empty or whitespace-only date clears the year text instead of trying to parse it.
        if (movieReleaseDate == null || movieReleaseDate.trim().isEmpty()) {
            releaseYearText.setText("");
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        try {
            // "2023-07-21" parses and is reformatted as "2023". A string that fails to parse
            // leaves the previous text and only prints the trace.
            Date date = sdf.parse(movieReleaseDate);
            releaseYearText.setText(year.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // ############ TRAILER #############
    // Load all trailers of a movie.
    private void loadTrailers() {
        MovieService apiService = ApiClient.getClient(MovieDetailActivity2.this).create(MovieService.class);
        // The request id, key and language match those of the other movie requests, so the
        // trailers follow the same language as the details.
        trailerCall = apiService.getMovieVideos(movieId,
                LocaleStore.API_KEY,
                LocaleStore.getLanguage(MovieDetailActivity2.this));
        trailerCall.enqueue(new Callback() {
                    private int retries;

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            // Check if response is null.
                            if (response.body() == null) return;
                            // Check if video is null.
                            if (((VideoResponse) response.body()).getVideos() == null) return;
                            // Loop through the videos and split up the trailers from teasers and other things.
                            for (VideoItem item : ((VideoResponse) response.body()).getVideos()) {
                                if (item != null) {
                                    // Only add the items with the specified sites and type.
                                    if (item.getSite() != null && item.getSite().equals("YouTube")) {
                                        if (item.getType() != null && item.getType().equals("Trailer")) {
                                            // Items are appended to the list the adapter shares;
                                            // trailerList is not cleared first.
                                            getTrailerList(MovieDetailActivity2.this).add(item);
                                        }
                                    }
                                }
                            }
                            // Check if the trailer is not empty.
                            if (!getTrailerList(MovieDetailActivity2.this).isEmpty()) {
                                // Show title.
                                getTrailerText(MovieDetailActivity2.this).setVisibility(View.VISIBLE);
                            }

                            // Notify the adapter that the data has been changed for the trailers.
                            getTrailerAdapter(MovieDetailActivity2.this).notifyDataSetChanged();
                        } else {
                            // Retries the request up to MAX_RETRIES times on an unsuccessful
                            // response, then gives up.
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                setTrailerCall(MovieDetailActivity2.this, call.clone());
                                getTrailerCall(MovieDetailActivity2.this).enqueue(this);
                            }
                        }
                    }

                    // Network failures leave the trailer section hidden and are not retried.
                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
    }

    // Returns the result of the check belonging to the first enabled flag, or false if none is enabled.
    private boolean tryShowAd() {
        boolean hasAd = false;
        // Because of the else-if chain, only one network is tried even when several flags are on.
        // The order of the branches sets the priority.
        if (Defaults.showAdmobInterstitial) {
            hasAd = tryShowAdMobAd();
        } else if (Defaults.showStartappInterstitial) {
            hasAd = tryShowStartAppAd();
        } else if (Defaults.showUnityInterstitial) {
            hasAd = tryShowUnityAd();
        } else if (Defaults.showApplovinInterstitial) {
            hasAd = tryShowAppLovinAd();
        } else if (Defaults.showZenvovelInterstitial) {
            hasAd = tryShowZenvovelAd();
        }
        return hasAd;
    }



    /**
     * Exact opposite of showTitleText, so exactly one of titleText and logoImage is
     * visible after either call.
     */
    private void showLogoImage() {
        titleText.setVisibility(View.GONE);
        logoImage.setVisibility(View.VISIBLE);
    }

    private void showTitleText() {
        titleText.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.GONE);
    }

    /**
     * Returns true whenever the helper returns without throwing, so true means the show call was
     * made, not that an ad appeared on screen. The flag is checked again here, so calling this
     * with the flag off returns false.
     */
    private boolean tryShowAdMobAd() {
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

    /**
     * Same shape as tryShowAdMobAd, using its own flag and helper.
     */
    private boolean tryShowAppLovinAd() {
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

    private boolean tryShowStartAppAd() {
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

    private boolean tryShowUnityAd() {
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

    private boolean tryShowZenvovelAd() {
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_movie_detail_2);


        // Get movie ID from intent
        movieId = getIntent().getIntExtra("movie_id", -1);
        // -1 is the default when the extra is missing. Returning right after finish skips all view
        // setup and every request.
        if (movieId == -1) {
            finish();
            return;
        }


        // MovieHelper is queried with the id as a string and the type "movie". The same pair is
        // used below to load the saved progress itself.
        hasSavedProgress = MovieHelper.hasProgress(this, String.valueOf(movieId), "movie");









        // Provides the login check that toggleWatchlist relies on.
        activityHelper = new ActivityHelper(this);



        playButton = findViewById(R.id.play_btn);
        playButtonText = findViewById(R.id.playButtonText);
        appBarLayout = findViewById(R.id.app_bar);



        titleText = findViewById(R.id.text_view_title_movie_detail);
        genresText = findViewById(R.id.contentGenre);
        releaseYearText = findViewById(R.id.releaseYear);
        descriptionText = findViewById(R.id.contentDesc);
        originalTitleText = findViewById(R.id.detailsOgTitle);
        languageText = findViewById(R.id.detailsLang);
        budgetText = findViewById(R.id.firstEpiDate);
        revenueText = findViewById(R.id.lastEpiDate);
        statusText = findViewById(R.id.showStatus);
        movieLinkText = findViewById(R.id.movieLink);
        adLayout = findViewById(R.id.adView);

        logoImage = findViewById(R.id.image_view_poster);
        backdropImage = findViewById(R.id.image_view_backdrop);
        loadingIndicator = findViewById(R.id.progress_bar_backdrop);
        // Stays hidden until loadMovieDetails shows it, so an offline start never shows a spinner.
        loadingIndicator.setVisibility(View.GONE);

        backButton = findViewById(R.id.image_button_back_movie_detail);
        backButton.setOnClickListener(v -> onBackClick(v));

        toolbarTitleText = findViewById(R.id.text_view_toolbar_title_movie_detail);
        favoriteButton = findViewById(R.id.image_button_fav_movie_detail);
        shareButton = findViewById(R.id.image_button_share_movie_detail);

        trailerText = findViewById(R.id.trailerText);

        trailerRecycler = findViewById(R.id.trailerRv);
        // Only the trailer row snaps its items into place.
        new LinearSnapHelper().attachToRecyclerView(trailerRecycler);
        // The lists and adapters are built before any request starts, so the callbacks find them
        // non-null.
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

        // A movie that was started before offers to resume instead of play
        if (hasSavedProgress){
            playButtonText.setText(getString(R.string.resume_watching));
            // Progress is read only when some was found above; otherwise savedProgress keeps its prior
            // value.
            savedProgress = MovieHelper.getProgress(this, String.valueOf(movieId), "movie");

        }else{

            playButtonText.setText(getString(R.string.play));
        }

        // With no network at start, no request is made and setupAds is skipped. The screen keeps
        // its layout defaults and the play button gets no listener.
        NetworkChecker networkChecker = new NetworkChecker(this);


        if (networkChecker.isNetworkAvailable()) {
            loadMovieDetails();
            setupAds();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks are needed because the calls exist only once their requests have
        // started. The credits, logo, trailer and similar retries store their clones, so for those
        // the latest attempt is the one cancelled.
        if (detailsCall != null) detailsCall.cancel();
        if (trailerCall != null) trailerCall.cancel();
        if (castCall != null) castCall.cancel();
        if (similarCall != null) similarCall.cancel();
        if (logoCall != null) logoCall.cancel();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Leave for the forbidden screen when the device check fails
        NetworkDnsChecker dnsChecker = new NetworkDnsChecker(this);
        privateDnsBlocked = dnsChecker.hasBlockedPrivateDns(this);
        if (privateDnsBlocked) {
            Intent intent = new Intent(this, ForbiddenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public final void playMovie() {
        if (savedProgress == null) return;
        // Playback resumes from the stored progress record rather than this screen's fields, so
        // the ids, season, episode and title all come from what was saved. A null resolved address
        // ends quietly with no message.
        String isoPlaybackUrl = MovieHelper.resolveUrl(this, savedProgress.getVideoId(), savedProgress.getVideoType(),
                savedProgress.getVideoSeasonNo(), savedProgress.getVideoEpisodeNo());
        if (isoPlaybackUrl == null) {
            return;
        }

        Intent playerIntent = new Intent(this, PlayerActivity.class);
        // type and videoCType both carry the saved video type.
        playerIntent.putExtra("type", savedProgress.getVideoType());
        playerIntent.putExtra("server", "array");
        playerIntent.putExtra("videoID", savedProgress.getVideoId());
        playerIntent.putExtra("seasonNo", savedProgress.getVideoSeasonNo());
        playerIntent.putExtra("episodeNo", savedProgress.getVideoEpisodeNo());
        playerIntent.putExtra("imdbID", savedProgress.getVideoIMDBId());
        playerIntent.putExtra("title", savedProgress.getVideoTitle());
        playerIntent.putExtra("url", isoPlaybackUrl);
        playerIntent.putExtra("videoCType", savedProgress.getVideoType());
        playerIntent.putExtra("castImageUrl", savedProgress.getVideoPoster());
        playerIntent.putExtra("videoDate", savedProgress.getVideoDate());
        playerIntent.putExtra("fromContinueWatching", true);
        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(playerIntent);
    }

    public void bindTextOnLayout(TextView tv, String title, String description) {
        // With either text null, no listener is added. The tag is set only the first time, so
        // later calls keep the first text.
        if (title == null || description == null) return;
        // Remember the original text before the layout pass changes it
        if (tv.getTag() == null) tv.setTag(tv.getText());
        // Each call adds one more layout listener; what it does with the title and description is
        // up to TextLayoutListener.
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this, tv, title, description));
    }



    public final void loadDatabaseResults(final List results) {
        AppDatabase database = AppDatabase.getInstance(getApplicationContext());
        // The observer stays registered for this activity's lifecycle. Every change to the stored
        // movies reruns the filter against the same API results and rebuilds similarMovies.
        database.getMovieDao().getAllMovies().observe(this, movies -> {
            filterMatchingItems((List<Movie>) results, movies);
        });
    }

    /**
     * Keeps the API results whose id appears among the stored ids, using List.contains, in the
     * API's order. For stored ids "12" and "40" and results 12, 7, 40, the list becomes 12, 40.
     * The list is cleared first, so an empty match empties it.
     */
    public final void filterMatchingItems(final List<Movie> results, List storedMovies) {
        // Using Streams to filter and collect results
        List<Integer> idList = (List<Integer>) storedMovies.stream()
                .map(item -> parseInteger((MovieItem) item))
                .collect(Collectors.toList());

        similarMovies.clear();

        for (Movie item : results) {
            if (idList.contains(item.getId())) {
                similarMovies.add(item);
            }
        }
        updateSimilarMoviesView();
    }

    /**
     * Continue choice of the dialog: closes it, then plays from saved progress.
     */
    public final void onPositiveDialogClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        playMovie();
    }

    /**
     * Pick-new choice: closes the dialog and starts the links flow, ignoring the saved progress.
     */
    public final void onNegativeDialogClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        launchVideoLinks();
    }

    public final void launchIntent(final Intent videoLinks) {
        startActivity(videoLinks);
    }

    public final void showNoVideoFound() {
        Toast.makeText(MovieDetailActivity2.this,
                R.string.no_video_found, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the executor thread created in launchVideoLinks, so the database lookup happens off
     * the main thread. Both outcomes are posted to the main-thread handler because activities and
     * toasts must be started there.
     */
    public final void openVideoLinks(final Handler handler, final ExecutorService executor) {
        AppDatabase database = AppDatabase.getInstance(this);
        MovieItem movieItem = database.getMovieDao().findById(String.valueOf(movieId));

        // A stored row with an empty or null link list counts as no video and gets the toast.
        if (movieItem != null && movieItem.getLinks() != null && !movieItem.getLinks().isEmpty()) {
            // These extras match the ones launchVideoLinks builds directly, so the links screen
            // receives the same data on both paths.
            final Intent videoLinks = new Intent(MovieDetailActivity2.this, LinksActivity.class);
            videoLinks.putExtra("type", "movie");
            videoLinks.putExtra("server", "number");
            videoLinks.putExtra("videoID", String.valueOf(movieId));
            videoLinks.putExtra("imdbID", imdbId);
            videoLinks.putExtra("title", movieTitle);
            videoLinks.putExtra("castImageUrl", posterUrl);
            videoLinks.putExtra("videoDate", movieReleaseDate);
            videoLinks.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            handler.post(() -> launchIntent(videoLinks));
        } else {
            handler.post(this::showNoVideoFound);
        }

        // launchVideoLinks creates a new single-thread executor for each tap; shutting it down
        // here lets its thread end once this task returns.
        executor.shutdown();
    }


    /**
     * The favourite button's tag holds the watchlist state: 0 means listed, 1 means not listed. Each
     * tap switches the tag, icon and stored favourite together. Logged-out users get only a toast.
     */
    public final void toggleWatchlist(Integer movieId, String posterPath, String title, String releaseDate, View v) {
        if (activityHelper.isLoggedIn()) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // The cast unboxes the tag. updateFavoriteButton sets it before attaching this
            // listener, so here it is 0 or 1.
            int tag = (int) favoriteButton.getTag();

            // Tag 0 means the movie is currently in the watchlist
            if (tag == 0) {
                FavouriteManager.removeFavouriteMovie(this, movieId);
                favoriteButton.setTag(1);
                favoriteButton.setImageResource(R.drawable.ic_fav_outline);
                Toast.makeText(this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
            } else {
                FavouriteManager.addFavouriteMovie(this, movieId, posterPath, title, releaseDate);
                favoriteButton.setTag(0);
                favoriteButton.setImageResource(R.drawable.ic_fav_filled);
                Toast.makeText(this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
            }

        } else
            Toast.makeText(this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
    }

    public final void shareMovie(String title, View v) {
        String shareContentStart = "Hey, watch ";
        String shareContentMiddle = " on " + getResources().getString(R.string.app_name) + " App. ";
        String shareContentEnd = getResources().getString(R.string.app_name) +
                " App let's you watch FREE HD Movies, & TV Shows. Download it now: " + getResources().getString(R.string.app_website);
        // For the title Up, the text begins "Hey, watch 'Up' on ", followed by the app name from
        // resources, then the promotional sentence and the website string.
        shareContentStart = shareContentStart + "'" + title + "'";
        ShareHelper.shareText(this, shareContentStart + shareContentMiddle + shareContentEnd);
    }

    public final void onWatchClick(View v) {
        startWatching();
    }

    public final void startWatching() {
        // The server sheet opens only when online and not disabled in Defaults. Otherwise the
        // release date in movieReleaseDate decides what happens.
        if (ConnectivityHelper.isConnected() && !Defaults.skipProviderSheet)
            ServerSheet.newInstance(getSupportFragmentManager(), String.valueOf(movieId), "movie", movieTitle, 0, 0);
        else {
            Date releaseDateObj = null;
            try {
                // The date is parsed with the default time zone and no explicit locale; the
                // pattern is purely numeric, so the locale does not change the result.
                releaseDateObj = new SimpleDateFormat("yyyy-MM-dd").parse(movieReleaseDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If movieReleaseDate is missing or not in yyyy-MM-dd form, parsing fails and the tap does
            // nothing.
            if (releaseDateObj != null) {
                Date currentDate = new Date();

                // A movie released today parses to midnight at the start of that day, which is
                // before now, so it counts as published. Tomorrow's date is after now and shows
                // the not-published toast.
                if (releaseDateObj.after(currentDate)) {
                    Toast.makeText(this, R.string.movie_not_published, Toast.LENGTH_SHORT).show();

                } else {
                    // Only a movie with saved progress gets the dialog; otherwise the links flow
                    // starts straight away.
                    if (hasSavedProgress) {
                        new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                                .setTitle(getResources().getString(R.string.continue_watching_title))
                                .setMessage(getResources().getString(R.string.continue_watching_message))
                                .setPositiveButton(getResources().getString(R.string.continue_watching_yes), (dialog, which) -> onPositiveDialogClick(dialog, which))
                                .setNegativeButton(getResources().getString(R.string.pick_new), (dialog, which) -> onNegativeDialogClick(dialog, which))
                                .show();
                    } else {
                        launchVideoLinks();
                    }
                }
            }
        }
    }


    public final void launchVideoLinks() {
        // With requireStoredLinks on, the local database is checked for links on a background
        // thread before the links screen opens. With it off, the links screen opens immediately
        // without that check.
        if (Defaults.requireStoredLinks) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> {
                openVideoLinks(handler, executor);
            });
        } else {
            Intent intent = new Intent(this, LinksActivity.class);
            intent.putExtra("type", "movie");
            intent.putExtra("server", "number");
            intent.putExtra("videoID", String.valueOf(movieId));
            intent.putExtra("imdbID", imdbId);
            intent.putExtra("title", movieTitle);
            intent.putExtra("castImageUrl", posterUrl);
            intent.putExtra("videoDate", movieReleaseDate);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * With an English default locale, "2023-07-21" becomes "Jul 21, 2023"; the month name follows
     * the device locale. A missing date shows N/A, while an unparsable one leaves the text empty.
     * The result goes to statusText.
     */
    public final void showReleaseDate(String releaseDate, Integer runtime) {
        String releaseDateText = "";

        // --- Release date, or "N/A" when missing ---
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            SimpleDateFormat inputFormatReleaseDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormatReleaseDate = new SimpleDateFormat("MMM d, yyyy");
            try {
                Date formatedDate = inputFormatReleaseDate.parse(releaseDate);
                releaseDateText += outputFormatReleaseDate.format(formatedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            releaseDateText = "N/A";
        }

        statusText.setText(releaseDateText);
    }


    /**
     * Builds a line like "Drama • 2010 • 2 hr 28 min • ★ 8.4" from genres [Drama], date
     * 2010-07-16, runtime 148 and rating 8.366. Every part before the rating adds its own trailing
     * " • ", so when the rating is missing or 0 the text ends with that separator.
     */
    public final void showMovieSubtitle(List<Genre> genres, String releaseDate, Integer runtime, Double imdbRating) {
        String subtitle = "";

        // --- First genre ---
        if (genres != null && !genres.isEmpty() && genres.get(0) != null && genres.get(0).getGenreName() != null) {
            subtitle += genres.get(0).getGenreName() + " • ";
        }

        // --- Release year ---
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            try {
                Date date = inputFormat.parse(releaseDate);
                String releaseDateOnly = outputFormat.format(date);
                subtitle += releaseDateOnly + " • ";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // --- Runtime in hrs and mins format ---
        if (runtime != null && runtime != 0) {
            // 45 gives "45 min"; 120 gives 120 / 60 = 2 hours and 120 % 60 = 0 minutes, so "2 hr 0
            // min". A null or zero runtime adds nothing.
            if (runtime < 60) {
                subtitle += runtime + " min • ";
            } else {
                int hours = runtime / 60;
                int minutes = runtime % 60;
                subtitle += hours + " hr " + minutes + " min • ";
            }
        }

        // --- IMDB rating ---
        if (imdbRating != null && imdbRating != 0) {
            // %.1f rounds to one decimal (8.366 gives 8.4) and uses the default locale, so the
            // decimal mark may be a comma.
            subtitle += String.format("★ %.1f", imdbRating);
        }

        releaseYearText.setText(subtitle);
    }



    public final void loadSimilarMovies() {
        // Only the first page of similar movies is requested.
        similarCall = ApiClient.getClient(this).create(MovieService.class)
                .getSimilarMovies(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(this), 1);
        similarCall.enqueue(new Callback<MovieListResponse>() {
            private int retries;

            @Override
            public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up. A Retrofit Call can run only once, hence the clone.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        MovieDetailActivity2.setSimilarCall(MovieDetailActivity2.this, call.clone());
                        MovieDetailActivity2.getSimilarCall(MovieDetailActivity2.this).enqueue(this);
                    }

                } else if (response.body() != null && response.body().getResults() != null) {
                    // With replaceResults off, every result is appended and shown. With it on,
                    // only results whose ids match stored movies are kept, through
                    // loadDatabaseResults and its observer.
                    if (!app.util2.Defaults.replaceResults) {
                        MovieDetailActivity2.getSimilarMovies(MovieDetailActivity2.this).addAll(response.body().getResults());
                        MovieDetailActivity2.callUpdateSimilarMoviesView(MovieDetailActivity2.this);
                    } else {
                        MovieDetailActivity2.callLoadDatabaseResults(MovieDetailActivity2.this, response.body().getResults());
                    }

                } else {
                    // A successful response lacking a body or results still calls callUpdateSimilarMoviesView, as
                    // the append branch does.
                    MovieDetailActivity2.callUpdateSimilarMoviesView(MovieDetailActivity2.this);
                }
            }

            // Network failures leave the related section as it is and are not retried.
            @Override
            public void onFailure(Call<MovieListResponse> call, Throwable t) {

            }
        });

    }

    public final void updateSimilarMoviesView() {
        // The heading is only ever made visible here, never hidden, while the adapter refresh runs
        // every time.
        if (!similarMovies.isEmpty()) {
            relatedText.setVisibility(View.VISIBLE);
        }
        similarAdapter.notifyDataSetChanged();
    }
}
