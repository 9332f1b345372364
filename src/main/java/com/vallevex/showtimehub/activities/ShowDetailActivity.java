/*
 * Shows the detail screen for one TV series. onCreate reads the series id from the launching
 * intent, binds the views and creates the trailer, cast and similar-show lists together with their
 * adapters. When a network is present, it also asks for the details, shows ads and creates a
 * Volley queue. The details response goes to a TvDetailListener built with this activity, and the
 * static get, set and invoke helpers give outside classes access to fields and private methods.
 * Trailers, cast and similar shows are each fetched with Retrofit into lists shared with their
 * adapters, and unsuccessful responses are retried by cloning the call. A saved resume position
 * drives the play card, pending calls are cancelled in onDestroy, and each onResume may hand the
 * task to ForbiddenActivity.
 */
package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.servers.CastAdapter3;
import app.servers.PosterAdapter3;
import app.servers.VideoAdapter;
import base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import retrofit2.Call;
import java.util.List;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import app.ads.manager.Recent;
import app.config.LocaleStore;
import com.android.volley.RequestQueue;
import app.servers.SeasonAdapter;
import app.ads5.LogSource;
import app.util2.AppRequest;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.util2.Defaults;
import android.view.HapticFeedbackConstants;
import android.widget.Toast;
import com.vallevex.showtimehub.R;
import app.api.ApiClient;
import app.api.MovieService;
import app.trakt.watchlist.FavouriteManager;
import app.util2.AdBannerLoader;
import app.util2.ShareHelper;
import android.content.Intent;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import app.trakt.watchlist.MovieHelper;
import model.CastMember;
import app.media.CreditsResponse;
import retrofit2.Callback;
import retrofit2.Response;
import app.media2.Genre;
import app.media.TvShowPage;
import app.util2.FeatureFlags;
import model.VideoItem;
import model.VideoResponse;
import app.util2.AdNetworkHelper;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;
import java.util.ArrayList;
import app.util2.NetworkChecker;
import app.util2.ActivityHelper;
import com.android.volley.toolbox.Volley;
import app.book.CrewIdMapper;
import app.media.SeasonDetails;
import app.media.TvShow;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;
import app.util2.NetworkDnsChecker;
import com.android.volley.toolbox.JsonObjectRequest;
import com.vallevex.showtimehub.utils.MyAppClass;

public class ShowDetailActivity extends BaseActivity {

    /**
     * Read from the "tv_show_id" intent extra. When the extra is absent this is -1 and onCreate
     * finishes at once, so each request method below only ever runs with a real id.
     */
    public int tvShowId;

    public CollapsingToolbarLayout collapsingToolbar;
    public LinearLayout ratingLayout;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public ImageView backdropImage;
    public ImageView posterImage;
    public ProgressBar loadingIndicator;

    public ImageButton favoriteButton;
    public ImageButton shareButton;

    public TextView voteAverageText;
    public TextView titleText;
    public TextView genreText;
    public TextView seasonCountText;
    public TextView releaseYearText;
    public TextView overviewText;
    public TextView runtimeText;
    public TextView airDateText;
    public TextView statusText;
    public TextView languageText;
    public TextView originalNameText;
    public TextView firstAirDateText;
    public TextView lastAirDateText;
    public TextView homepageText;
    public TextView durationText;

    public PosterAdapter3 repository;
    public CastAdapter3 castAdapter;
    public VideoAdapter presenter;

    public RecyclerView trailerRecycler;
    public RecyclerView episodesRecycler;
    public RecyclerView castRecycler;

    /**
     * onCreate creates these three lists and builds an adapter with each one. The callbacks add to
     * them in place and then call notifyDataSetChanged on that same adapter, so assigning a new
     * list object here would leave its adapter out of step.
     */
    public List castMembers;
    public List trailers;
    public List similarShows;

    /**
     * Each field holds the latest Retrofit call of its kind. The retry paths store every clone
     * here, so onDestroy cancels the request that is actually in flight, not the first attempt.
     */
    public Call detailsCall;
    public Call trailersCall;
    public Call creditsCall;
    public Call similarCall;


    /**
     * Handed out by getSeasons. setupSeasonList removes entries from this list in place before it
     * builds the season adapter.
     */
    public List seasons;
    public LogSource viewModel2;
    public AppRequest adapter2;
    public RecyclerView seasonRecycler;
    public SeasonAdapter seasonAdapter;
    public int posterWidth, posterHeight, scrollOffset;
    public String tmdbId, seasonAirDate, overview, posterPath, backdropPath, releaseDate;
    public RelativeLayout loadingLayout;
    public CardView playCard;
    /**
     * Recomputed on every onResume from NetworkDnsChecker.
     */
    public boolean privateDnsBlocked;
    public JsonObjectRequest seasonsRequest;
    /**
     * Both are fixed in the constructor. apiKeyQuery holds the key and the language read once from
     * the application context, so a later language change does not reach this instance's query
     * string.
     */
    public final String baseUrl;
    public final String apiKeyQuery;
    /**
     * Set in onCreate from MovieHelper. Together these gate whether the play card is shown and
     * whether onPlayClick and playEpisode do anything.
     */
    public boolean hasSavedProgress;
    public Recent savedProgress;
    // Views onCreate binds and the adapters it makes, under the names it gives them.
    public TextView playButtonText, trailerText, castText, relatedText;
    public RelativeLayout adView;
    public ProgressBar progressBackdrop;
    public ImageButton backButton;
    public RecyclerView relatedRv;
    public VideoAdapter videoAdapter;
    public PosterAdapter3 similarAdapter;
    public ActivityHelper activityHelper;
    // Read only through their accessors.
    public TextView badgeSubDubTopText, episodeCountText;
    public ImageButton subtitlesButton;
    // The queue the season list's request goes through.
    public RequestQueue requestQueue;
    // The show's name, once its details have arrived.
    public String currentTitle;
    // The season that TvDetailListener.parseSeasons is reading.
    public int seasonId, seasonEpisodes, seasonNo;
    public String seasonName, seasonPoster;

    /**
     * Runs before onCreate, when the activity has no usable context of its own yet, so the
     * language is read from the static application context.
     */
    public ShowDetailActivity() {
        baseUrl = "https://api.themoviedb.org/3/tv/";
        apiKeyQuery = "?api_key=" + LocaleStore.API_KEY + "&language=" + LocaleStore.getLanguage(MyAppClass.appContext);
        hasSavedProgress = false;
        savedProgress = null;
    }

    /**
     * Same effect as onRecentLoaded: both forward to filterSelectedItems, which clears
     * similarShows and refills it.
     */
    public static void applyFilter(ShowDetailActivity f, List list1, List list2) {
        f.filterSelectedItems(list1, list2);
    }

    public static Call getDetailsCall(ShowDetailActivity f) {
        return f.detailsCall;
    }

    /**
     * Assigns and returns the new call in one expression.
     */
    public static Call setDetailsCall(ShowDetailActivity f, Call value) {
        return f.detailsCall = value;
    }

    public static AppBarLayout getAppBar(ShowDetailActivity f) {
        return f.appBar;
    }

    public static TextView getTitleText(ShowDetailActivity f) {
        return f.titleText;
    }


    // Static accessors and setters for view and data fields declared elsewhere in this class.


    public static TextView getBadgeSubDubTopText(ShowDetailActivity activity) {
        return activity.badgeSubDubTopText;
    }

    public static TextView getReleaseYearText(ShowDetailActivity activity) {
        return activity.releaseYearText;
    }

    public static TextView getLanguageText(ShowDetailActivity activity) {
        return activity.languageText;
    }

    public static TextView getOverviewText(ShowDetailActivity activity) {
        return activity.overviewText;
    }

    public static TextView getOriginalNameText(ShowDetailActivity activity) {
        return activity.originalNameText;
    }

    public static TextView getFirstAirDateText(ShowDetailActivity activity) {
        return activity.firstAirDateText;
    }

    public static LinearLayout getRatingLayout(ShowDetailActivity activity) {
        return activity.ratingLayout;
    }

    public static TextView getLastAirDateText(ShowDetailActivity activity) {
        return activity.lastAirDateText;
    }

    public static TextView getDurationText(ShowDetailActivity activity) {
        return activity.durationText;
    }

    public static ImageView getBackdropImage(ShowDetailActivity activity) {
        return activity.backdropImage;
    }

    public static TextView getEpisodeCountText(ShowDetailActivity activity) {
        return activity.episodeCountText;
    }

    public static String getTmdbId(ShowDetailActivity activity) {
        return activity.tmdbId;
    }

    public static String setTmdbId(ShowDetailActivity activity,
            String value) {
        activity.tmdbId = value;
        return value;
    }

    public static String getSeasonAirDate(ShowDetailActivity activity) {
        return activity.seasonAirDate;
    }

    public static String setSeasonAirDate(ShowDetailActivity activity,
            String value) {
        activity.seasonAirDate = value;
        return value;
    }

    public static int getTvShowId(ShowDetailActivity activity) {
        return activity.tvShowId;
    }

    public static String getBackdropPath(ShowDetailActivity activity) {
        return activity.backdropPath;
    }

    public static RequestQueue getRequestQueue(ShowDetailActivity activity) {
        return activity.requestQueue;
    }

    public static RequestQueue setRequestQueue(ShowDetailActivity activity,
            RequestQueue value) {
        activity.requestQueue = value;
        return value;
    }

    // Static accessors and forwarders that let other classes reach the activity's private state and methods.


    public static LogSource getViewModel2(ShowDetailActivity activity) {
        return activity.viewModel2;
    }

    public static void invokeDisplayGenres(ShowDetailActivity activity,
            List list) {
        activity.displayGenres(list);
    }

    public static void invokeShowYear(ShowDetailActivity activity,
            String text) {
        activity.showYear(text);
    }

    public static void invokeLoadTrailers(ShowDetailActivity activity) {
        activity.loadTrailers();
    }

    public static CollapsingToolbarLayout getCollapsingToolbar(ShowDetailActivity activity) {
        return activity.collapsingToolbar;
    }

    public static void invokeLoadCastCredits(ShowDetailActivity activity) {
        activity.loadCastCredits();
    }

    public static void invokeLoadSimilarShows(ShowDetailActivity activity) {
        activity.loadSimilarShows();
    }

    /**
     * posterWidth, posterHeight and scrollOffset are set only through these setters in this class.
     * Until a caller sets them, they keep the int default of 0.
     */
    public static int getPosterWidth(ShowDetailActivity activity) {
        return activity.posterWidth;
    }

    public static int setPosterWidth(ShowDetailActivity activity,
            int value) {
        activity.posterWidth = value;
        return value;
    }

    public static int getPosterHeight(ShowDetailActivity activity) {
        return activity.posterHeight;
    }

    public static int setPosterHeight(ShowDetailActivity activity,
            int value) {
        activity.posterHeight = value;
        return value;
    }

    /**
     * Reads and writes the same seasonAirDate field as getSeasonAirDate and setSeasonAirDate, so
     * the two pairs always share one value.
     */
    public static String getTitleOf(ShowDetailActivity activity) {
        return activity.seasonAirDate;
    }

    public static String setTitleOf(ShowDetailActivity activity,
            String value) {
        activity.seasonAirDate = value;
        return value;
    }

    public static String getOverview(ShowDetailActivity activity) {
        return activity.overview;
    }

    public static String setOverview(ShowDetailActivity activity,
            String value) {
        activity.overview = value;
        return value;
    }

    public static String getReleaseDate(ShowDetailActivity activity) {
        return activity.releaseDate;
    }

    public static String setReleaseDate(ShowDetailActivity activity,
            String value) {
        activity.releaseDate = value;
        return value;
    }

    public static int getScrollOffset(ShowDetailActivity activity) {
        return activity.scrollOffset;
    }

    public static int setScrollOffset(ShowDetailActivity activity,
            int value) {
        activity.scrollOffset = value;
        return value;
    }



  /**
   * Returns the activity's own seasons list rather than a copy, so changes made through it are
   * seen by the activity.
   */
  public static List getSeasons(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.seasons;
  }

  /**
   * Calls setupSeasonList, which prunes seasons in place and builds a fresh SeasonAdapter. Fill
   * seasons before calling this, or the list shows only what was there at the time.
   */
  public static void refreshLayout(ShowDetailActivity showDetailActivity) {
    showDetailActivity.setupSeasonList();
  }

  public static ImageView getPosterView(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.posterImage;
  }

  public static Toolbar getToolbar(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.toolbar;
  }

  public static Call getTrailersCall(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.trailersCall;
  }

  /**
   * Returns the same Call it stored, so a caller can assign and use the value in one expression.
   * setCreditsCall and setSimilarCall behave the same way.
   */
  public static Call setTrailersCall(ShowDetailActivity showDetailActivity, Call call) {
    showDetailActivity.trailersCall = call;
    return call;
  }

  public static List getTrailers(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.trailers;
  }

  public static TextView getTrailerText(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.trailerText;
  }

  public static VideoAdapter getVideoAdapter(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.videoAdapter;
  }

  public static Call getCreditsCall(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.creditsCall;
  }

  public static Call setCreditsCall(ShowDetailActivity showDetailActivity, Call call) {
    showDetailActivity.creditsCall = call;
    return call;
  }

  public static List getCastList(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.castMembers;
  }

  public static TextView getCastText(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.castText;
  }

  public static CastAdapter3 getCastAdapter(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.castAdapter;
  }

  public static Call getSimilarCall(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.similarCall;
  }

  public static Call setSimilarCall(ShowDetailActivity showDetailActivity, Call call) {
    showDetailActivity.similarCall = call;
    return call;
  }

  public static ProgressBar getLoadingBar(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.loadingIndicator;
  }

  public static void invokeRefreshList(ShowDetailActivity showDetailActivity) {
    showDetailActivity.refreshList();
  }

  public static List getSimilarShows(ShowDetailActivity showDetailActivity) {
    return showDetailActivity.similarShows;
  }


    /**
     * callLoadRecent and updateList both lead to loadRecent, which attaches a new observer on
     * every call.
     */
    public static void callLoadRecent(ShowDetailActivity activity, List list) {
        activity.loadRecent(list);
    }

    public static ImageButton getFavoriteButton(ShowDetailActivity activity) {
        return activity.favoriteButton;
    }

    public static ImageButton getSubtitlesButton(ShowDetailActivity activity) {
        return activity.subtitlesButton;
    }

    /**
     * Forwards to bindFavoriteButton. A null id returns there before any icon or click listener is
     * set.
     */
    public static void bindShowInfo(ShowDetailActivity activity,
            Integer id, String posterPath, String name, String firstAirDate) {
        activity.bindFavoriteButton(id, posterPath, name, firstAirDate);
    }

    public static String getCurrentTitle(ShowDetailActivity activity) {
        return activity.currentTitle;
    }

    public static String setCurrentTitle(ShowDetailActivity activity, String s1) {
        activity.currentTitle = s1;
        return s1;
    }

    public static void updateList(ShowDetailActivity activity, List shows) {
        activity.loadRecent(shows);
    }

    public static void onRecentLoaded(ShowDetailActivity activity, List shows, List rows) {
        activity.filterSelectedItems(shows, rows);
    }

    // What TvDetailListener reaches: the views it binds the show's details to.

    /** The share button, shown once the details have arrived. */
    public static ImageButton getShareButton(ShowDetailActivity activity) {
        return activity.shareButton;
    }

    /** Homepage. */
    public static TextView getHomepageText(ShowDetailActivity activity) {
        return activity.homepageText;
    }

    /** Vote average, inside the rating layout. */
    public static TextView getVoteAverageText(ShowDetailActivity activity) {
        return activity.voteAverageText;
    }

    /** Number of seasons. */
    public static TextView getSeasonCountText(ShowDetailActivity activity) {
        return activity.seasonCountText;
    }

    /** Status. */
    public static TextView getStatusText(ShowDetailActivity activity) {
        return activity.statusText;
    }

    /** The show's poster URL. */
    public static void setPosterPath(ShowDetailActivity activity, String url) {
        activity.posterPath = url;
    }

    public static String getPosterPath(ShowDetailActivity activity) {
        return activity.posterPath;
    }

    /** The show's backdrop URL. */
    public static void setBackdropPath(ShowDetailActivity activity, String url) {
        activity.backdropPath = url;
    }

    public static String getApiKeyQuery(ShowDetailActivity activity) {
        return activity.apiKeyQuery;
    }

    public static void setSeasonsRequest(ShowDetailActivity activity, JsonObjectRequest request) {
        activity.seasonsRequest = request;
    }

    public static JsonObjectRequest getSeasonsRequest(ShowDetailActivity activity) {
        return activity.seasonsRequest;
    }

    /** The trailer and similar rows. */
    public static void loadData(ShowDetailActivity activity) {
        activity.loadTrailers();
        activity.loadSimilarShows();
    }

    /** The spinner shown while the details load. */
    public static void hideProgress(ShowDetailActivity activity) {
        activity.progressBackdrop.setVisibility(View.GONE);
    }

    // One season of the season list: its id, episode count, name, air date, poster
    // and number.

    public static void setSeasonId(ShowDetailActivity activity, int id) {
        activity.seasonId = id;
    }

    public static int getSeasonId(ShowDetailActivity activity) {
        return activity.seasonId;
    }

    public static void setSeasonEpisodes(ShowDetailActivity activity, int episodes) {
        activity.seasonEpisodes = episodes;
    }

    public static int getSeasonEpisodes(ShowDetailActivity activity) {
        return activity.seasonEpisodes;
    }

    public static void setSeasonName(ShowDetailActivity activity, String name) {
        activity.seasonName = name;
    }

    public static String getSeasonName(ShowDetailActivity activity) {
        return activity.seasonName;
    }

    public static void setSeasonPoster(ShowDetailActivity activity, String posterUrl) {
        activity.seasonPoster = posterUrl;
    }

    public static String getSeasonPoster(ShowDetailActivity activity) {
        return activity.seasonPoster;
    }

    public static void setSeasonNo(ShowDetailActivity activity, int number) {
        activity.seasonNo = number;
    }

    public static int getSeasonNo(ShowDetailActivity activity) {
        return activity.seasonNo;
    }

    /**
     * Observes all stored shows from the Room DAO, with this activity as the lifecycle owner. Each
     * time the stored rows are delivered, the same videos list is filtered again through
     * onRecentLoaded, so the similar row follows the table while the activity is active.
     */
    private void loadRecent(List videos) {
        AppDatabase.getInstance(this).getTvShowDao().getAllShows()
                .observe(this, result -> ShowDetailActivity.onRecentLoaded(this, videos, result));
    }

    // Converts a date like "2024-01-31" into "31 January 2024"; returns "" if it can't be parsed
    public static String formatDate(String s1) {
        // No Locale is passed, so the month name follows the device's default locale. The same
        // formatter is re-patterned after parsing and reused for the output.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(s1);
            format.applyPattern("dd MMMM yyyy");
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Counts detail-screen openings across launches in the "AdPrefs" preferences. The counter is
     * only reset after an interstitial reports success, so after a failed attempt every later
     * opening tries again.
     */
    private void checkAdCounter() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", MODE_PRIVATE);
        int accessCount = prefs.getInt("access_count", 0); // Retrieve the current access count

        // Increment the counter after the click
        incrementAccessCount(prefs, accessCount);

        // Now check if the counter has reached the threshold
        accessCount++; // Increment to get the new count after the click

        // Worked example with adLimit 3: a stored 2 is saved as 3 and the local copy also becomes
        // 3. Since 3 >= 3, an interstitial is tried. On success the count returns to 0; on failure
        // it stays at 3, and the next opening (4) tries again.
        if (accessCount >= Defaults.adLimit) {
            boolean success = showInterstitialAd(); // Attempt to show the ad
            if (success) {
                resetAccessCount(prefs); // Reset the access count after showing the ad
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        }
    }

    /**
     * Increments its own copy of the count. The caller increments its local variable separately,
     * so both must add exactly one for the saved value and the checked value to match.
     */
    private void incrementAccessCount(SharedPreferences prefs, int accessCount) {
        // Increment the access count and save it
        SharedPreferences.Editor editor = prefs.edit();
        accessCount++;
        editor.putInt("access_count", accessCount);
        editor.apply();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onPlayClick(View view) {
        // The click is ignored until hasSavedProgress is set and a saved entry exists.
        if (hasSavedProgress) {
            Recent recent = savedProgress;
            if (recent != null) {
                playEpisode(recent.getVideoId(), savedProgress.getVideoSeasonNo(), savedProgress.getVideoEpisodeNo());
            }
        }
    }


    /**
     * Relies on the button's tag being 0 or 1, because getTag is unboxed to int. Only
     * bindFavoriteButton installs this handler, and it sets the tag first. If the user is not
     * logged in, only a long toast is shown and the watchlist is untouched.
     */
    private void toggleWatchlist(final Integer showId, final String posterPath, final String name, final String firstAirDate, final View view) {
        if (activityHelper.isLoggedIn()) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Tag 0 marks the show as already in the watchlist.
            if ((int) favoriteButton.getTag() == 0) {
                // Tag 0 leads to removal, after which the tag is flipped to 1 and the outline icon
                // shown. The else branch does the reverse, so repeated taps alternate.
                FavouriteManager.removeFavouriteTvShow(this, showId);
                favoriteButton.setTag(1);
                favoriteButton.setImageResource(R.drawable.ic_fav_outline);
                Toast.makeText(this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
            } else {
                FavouriteManager.addFavouriteTvShow(this, showId, posterPath, name, firstAirDate);
                favoriteButton.setTag(0);
                favoriteButton.setImageResource(R.drawable.ic_fav_filled);
                Toast.makeText(this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
        }
    }

    private void shareShow(String name, View view) {
        // The message is built from the show name and three string resources: the app name twice
        // and the website once.
        String shareMessage = "Hey, watch '" + name + "' on " + getResources().getString(R.string.app_name) + " App. " +
                getResources().getString(R.string.app_name) + " App let's you watch FREE HD Movies, & TV Shows. Download it now: " + getResources().getString(R.string.app_website);
        ShareHelper.shareText(this, shareMessage);
    }

    private void showAds() {
        // Each flag is checked on its own, so several banners can be shown into adView at
        // once.
        if (Defaults.showAdmobBanners) {
            AdBannerLoader.showGoogleBanner(this, adView);
        }
        if (Defaults.showStartappBanners) {
            AdBannerLoader.showStartAppBanner(this, adView);
        }
        if (Defaults.showApplovinBannerAds) {
            AdBannerLoader.showAppLovinBanner(this, adView);
        }
        if (Defaults.showZenvovelBanners) {
            AdBannerLoader.showZenvovelBanner(this, adView);
        }
        // With the limit off, an interstitial is tried on every opening that has a network. With
        // it on, checkAdCounter decides whether this opening shows one.
        if (!Defaults.useAdsLimit) {
            showInterstitialAd();
        } else {
            checkAdCounter();
        }
    }

    /**
     * Shows the backdrop spinner, then enqueues the details request with the key and the current
     * language. The response goes to a TvDetailListener holding this activity, and the call is
     * kept in detailsCall so onDestroy can cancel it.
     */
    private void loadTvShowDetails() {
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        progressBackdrop.setVisibility(View.VISIBLE);
        detailsCall = service.getTVShowDetails(tvShowId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        detailsCall.enqueue(new TvDetailListener(this));
    }

    private void resetAccessCount(SharedPreferences sharedPreferences) {
        // apply writes to disk in the background, but the in-memory value is 0 at once for later
        // getInt calls on these preferences.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("access_count", 0);
        editor.apply();
    }


    /**
     * Does nothing unless savedProgress is set and a stream URL is found for this episode; the player
     * gets its details from savedProgress.
     */
    private void playEpisode(String videoId, String seasonNo, String episodeNo) {
        // Checked again here, not only in onPlayClick, because most extras below are read from
        // savedProgress.
        if (savedProgress == null) return;

        // Asks for a "tvshow" stream link for this episode. A null link means nothing to play, and
        // the tap is dropped without any feedback.
        String streamLink = MovieHelper.resolveUrl(this, videoId, "tvshow", seasonNo, episodeNo);
        if (streamLink == null) return;

        Intent intent = new Intent(ShowDetailActivity.this, PlayerActivity.class);
        // videoID, seasonNo and episodeNo come from the arguments. Type, IMDb id, title, poster
        // and date come from savedProgress, and "fromContinueWatching" is always true on this
        // path.
        intent.putExtra("type", savedProgress.getVideoType());
        intent.putExtra("server", "array");
        intent.putExtra("videoID", videoId);
        intent.putExtra("seasonNo", seasonNo);
        intent.putExtra("episodeNo", episodeNo);
        intent.putExtra("imdbID", savedProgress.getVideoIMDBId());
        intent.putExtra("title", savedProgress.getVideoTitle());
        intent.putExtra("url", streamLink);
        intent.putExtra("videoCType", savedProgress.getVideoType());
        intent.putExtra("castImageUrl", savedProgress.getVideoPoster());
        intent.putExtra("videoDate", savedProgress.getVideoDate());
        intent.putExtra("fromContinueWatching", true);
        // With NEW_TASK and CLEAR_TOP, if a PlayerActivity already exists in the task, the
        // activities above it are closed before this intent is delivered.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void loadCastCredits() {
        creditsCall = ApiClient.getClient(this).create(MovieService.class)
                .getTVShowCredits(tvShowId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        
        creditsCall.enqueue(new Callback<CreditsResponse>() {
            // Counts retries on this callback object. A retry re-enqueues the same object with a
            // cloned call, so the count carries over. With MAX_RETRIES 2, repeated failures make
            // three requests: retries goes 0, then 1, then 2, and 2 < 2 stops it.
            private int retries;

            @Override
            public void onResponse(Call<CreditsResponse> call, Response<CreditsResponse> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        // A Retrofit Call can be executed only once, so the retry enqueues a
                        // clone. The clone is stored so onDestroy cancels the newest request.
                        ShowDetailActivity.setCreditsCall(ShowDetailActivity.this, call.clone());
                        ShowDetailActivity.getCreditsCall(ShowDetailActivity.this).enqueue(this);
                    }
                    return;
                }
                
                if (response.body() == null) return;
                if (response.body().getCasts() == null) return;
                
                // Entries that are null or have no name are skipped, and the rest keep their order
                // from the response.
                for (CastMember castMember : response.body().getCasts()) {
                    if (castMember == null || castMember.getName() == null) continue;
                    ShowDetailActivity.getCastList(ShowDetailActivity.this).add(castMember);
                }

                // The cast title is only shown here, never hidden.
                if (!ShowDetailActivity.getCastList(ShowDetailActivity.this).isEmpty()) {
                    ShowDetailActivity.getCastText(ShowDetailActivity.this).setVisibility(View.VISIBLE);
                }
                // Called even when nothing was added, so the adapter always redraws after a
                // successful response.
                ShowDetailActivity.getCastAdapter(ShowDetailActivity.this).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CreditsResponse> call, Throwable t) {
            }
        });
    }




    /**
     * Tag 0 with the filled icon means the show is already in the watchlist; tag 1 with the
     * outline icon means it is not. toggleWatchlist reads and flips the same tag. Both click
     * listeners capture these arguments, so later changes to fields such as currentTitle or
     * posterPath do not reach them.
     */
    private void bindFavoriteButton(Integer id, String posterPath,
            String name, String firstAirDate) {
        if (id == null) return;
        FeatureFlags.featureFlagOne = true;
        if (FavouriteManager.isFavouriteTvShow(this, id)) {
            favoriteButton.setTag(0);
            favoriteButton.setImageResource(R.drawable.ic_fav_filled);
        } else {
            favoriteButton.setTag(1);
            favoriteButton.setImageResource(R.drawable.ic_fav_outline);
        }
        favoriteButton.setOnClickListener(v -> toggleWatchlist(id, posterPath, name, firstAirDate, v));
        shareButton.setOnClickListener(v -> shareShow(name, v));
    }

    private void loadSimilarShows() {
        MovieService apiService =
                ApiClient.getClient(this).create(MovieService.class);
        // Requests page 1 only. No further pages of similar shows are asked for.
        similarCall = apiService.getSimilarTVShows(
                tvShowId, LocaleStore.API_KEY, LocaleStore.getLanguage(this), 1);

        similarCall.enqueue(new Callback<TvShowPage>() {
            private int retries;

            @Override
            public void onResponse(Call<TvShowPage> call,
                    Response<TvShowPage> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        // The same clone-and-store retry as the cast request, with its own retries
                        // counter on this callback object.
                        setSimilarCall(ShowDetailActivity.this, call.clone());
                        getSimilarCall(ShowDetailActivity.this).enqueue(this);
                    }
                    return;
                }
                // With Defaults.replaceResults off, the results are appended and shown as they
                // are. With it on, they pass through loadRecent and filterSelectedItems, so only
                // shows whose ids are already in the local database appear.
                if (response.body() != null && response.body().getResults() != null) {
                    if (!Defaults.replaceResults) {
                        getSimilarShows(ShowDetailActivity.this)
                            .addAll(response.body().getResults());
                        invokeRefreshList(ShowDetailActivity.this);
                    } else {
                        updateList(ShowDetailActivity.this,
                                response.body().getResults());
                    }
                } else {
                    // A missing body or results list still refreshes the row. The related title
                    // then only appears if similarShows already had items.
                    invokeRefreshList(ShowDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Call<TvShowPage> call, Throwable t) {}
        });
    }

    /**
     * Joins genre names with ", " and adds no separator after the last index. For example, [Drama,
     * Comedy] gives "Drama, Comedy". Null entries add nothing, and a null list sets empty text.
     */
    private void displayGenres(List<Genre> genres) {
        String text = "";
        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                if (genres.get(i) != null) {
                    if (i == genres.size() - 1) {
                        text = text.concat(genres.get(i).getGenreName());
                    } else {
                        text = text.concat(genres.get(i).getGenreName() + ", ");
                    }
                }
            }
        }
        genreText.setText(text);
    }



    /**
     * LOAD TRAILERS
     */
    private void loadTrailers() {
        // Keeps only videos whose site equals "YouTube" and whose type equals "Trailer". The
        // comparisons are exact and case-sensitive, and response order is kept.
        trailersCall = ApiClient.getClient(this)
                .create(MovieService.class)
                .getTVShowVideos(
                        tvShowId,
                        LocaleStore.API_KEY,
                        LocaleStore.getLanguage(this)
                );
        trailersCall.enqueue(new Callback<VideoResponse>() {
            private int retries;

            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // The success branch comes first here, unlike the other two callbacks, but the
                // retry rule and its counter work the same way.
                if (response.isSuccessful()) {
                    if (response.body() == null) return;
                    if (response.body().getVideos() == null) return;
                    for (VideoItem i : response.body().getVideos()) {
                        if (i != null && i.getSite() != null && i.getSite().equals("YouTube")) {
                            if (i.getType() != null && i.getType().equals("Trailer")) {
                                ShowDetailActivity.getTrailers(ShowDetailActivity.this).add(i);
                            }
                        }
                    }
                    // The trailer title is only ever shown here, never hidden.
                    if (!ShowDetailActivity.getTrailers(ShowDetailActivity.this).isEmpty()) {
                        ShowDetailActivity.getTrailerText(ShowDetailActivity.this).setVisibility(View.VISIBLE);
                    }
                    ShowDetailActivity.getVideoAdapter(ShowDetailActivity.this).notifyDataSetChanged();
                } else {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        ShowDetailActivity.setTrailersCall(ShowDetailActivity.this, call.clone());
                        ShowDetailActivity.getTrailersCall(ShowDetailActivity.this).enqueue(this);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
            }
        });
    }
    /**
     * SHOW YEAR
     */
     private void showYear(String strDate)  {
        // For example, "2019-09-20" gives "2019". A null or blank date clears the text. An
        // unparseable date is only logged, so the view keeps whatever it showed before.
        if (strDate == null || strDate.trim().isEmpty()) {
            releaseYearText.setText("");
        } else {
            String inputPattern = "yyyy-MM-dd";
            String outputPattern = "yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = null;
            try {
                date = inputFormat.parse(strDate);
                String str = outputFormat.format(date);
                releaseYearText.setText(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * SHOW INTERSTITIAL AD
     */
    private boolean showInterstitialAd(){
        // Tries only the first network whose flag is set, in the order below, and returns that
        // helper's result. If the chosen one fails, later networks are not tried. flagA2 selects
        // the first branch, whose helper also needs showAdmobInterstitial, so flagA2 on with that
        // flag off gives false.
        if (Defaults.flagA2){
            return  showAdMobAd();
        }else if (Defaults.showStartappInterstitial){
            return showStartAppAd();
        }else if (Defaults.showUnityInterstitial){
            return showUnityAd();
        }else if (Defaults.showApplovinInterstitial){
            return showAppLovinAd();
        } else if (Defaults.showZenvovelInterstitial){
            return showZenvovelAd();
        } else {
            return false;
        }

    }

    /**
     * Each helper rechecks its own flag and returns true as soon as the network call returns
     * without throwing. On an exception it logs and returns false. True only means the call
     * completed, and that is what lets checkAdCounter reset the count.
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

    // Shows the similar title once there are items, then refreshes the list.
    private void refreshList() {
        // similarShows is created in onCreate, so this must not run before then.
        if (!similarShows.isEmpty()) {
            relatedText.setVisibility(View.VISIBLE);
        }
        similarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Leaves the support action bar with an empty title.
        setTitle("");

        tvShowId = getIntent().getIntExtra("tv_show_id", -1);

        // A negative or missing id ends the activity before any view is bound. The return matters
        // because every later step assumes the views and lists exist.
        if (tvShowId == -1) {
            finish();
            return;
        }
        // The id is turned into a string and paired with "tvshow"; the saved progress lookup further down
        // uses the same key, so both calls must stay in step.
        hasSavedProgress = MovieHelper.hasProgress(this, String.valueOf(tvShowId), "tvshow");
        activityHelper = new ActivityHelper(this);

        playCard = findViewById(R.id.play_btn);
        playButtonText = findViewById(R.id.playButtonText);

        // Top Section
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        appBar = findViewById(R.id.app_bar);
        titleText = findViewById(R.id.text_view_title_movie_detail);
        genreText = findViewById(R.id.contentGenre);
        releaseYearText = findViewById(R.id.releaseYear);
        ratingLayout = findViewById(R.id.ratingLayout);        /*Rating*/
        voteAverageText = findViewById(R.id.contentRating);
        overviewText = findViewById(R.id.contentDesc);
        seasonCountText = findViewById(R.id.text_view_runtime);
        originalNameText = findViewById(R.id.detailsOgTitle);
        languageText = findViewById(R.id.detailsLang);
        firstAirDateText = findViewById(R.id.firstEpiDate);
        lastAirDateText = findViewById(R.id.lastEpiDate);
        statusText = findViewById(R.id.showStatus);
        homepageText = findViewById(R.id.movieLink);
        seasonRecycler = findViewById(R.id.seasonRecyclerView);
        adView = findViewById(R.id.adView);

        posterImage = findViewById(R.id.image_view_poster);
        backdropImage = findViewById(R.id.image_view_backdrop);
        progressBackdrop = findViewById(R.id.progress_bar_backdrop);
        // Hidden until loadTvShowDetails shows it for the details request.
        progressBackdrop.setVisibility(View.GONE);

        backButton = findViewById(R.id.image_button_back_movie_detail);
        backButton.setOnClickListener(view -> onBackClick(view));
        favoriteButton = findViewById(R.id.image_button_fav_movie_detail);
        shareButton = findViewById(R.id.image_button_share_movie_detail);

// Trailer Section
        trailerText = findViewById(R.id.trailerText);
        trailerRecycler = findViewById(R.id.trailerRv);
        // Snaps the horizontal trailer row so that a fling comes to rest with one item aligned.
        SnapHelper snapHelperTrailerRv = new LinearSnapHelper();
        snapHelperTrailerRv.attachToRecyclerView(trailerRecycler);
        trailers = new ArrayList<>();
        videoAdapter = new VideoAdapter(this, trailers);
        trailerRecycler.setAdapter(videoAdapter);
        trailerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

// Cast Section
        castText = findViewById(R.id.castText);
        castRecycler = findViewById(R.id.castRv);
        castMembers = new ArrayList<>();
        castAdapter = new CastAdapter3(this, castMembers);
        castRecycler.setAdapter(castAdapter);
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

// Similar Section
        relatedText = findViewById(R.id.relatedText);
        relatedRv = findViewById(R.id.relatedRv);
        similarShows = new ArrayList<>();
        similarAdapter = new PosterAdapter3(this, similarShows);
        relatedRv.setAdapter(similarAdapter);
        relatedRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Created empty. Nothing in onCreate fills it; setupSeasonList later prunes whatever it
        // holds.
        seasons = new ArrayList<>();

        // Offer to resume when a saved position exists for this show
        if (hasSavedProgress) {
            // The lookup can still return null when hasProgress said yes, so the card is hidden in
            // that case as well.
            savedProgress = MovieHelper.getProgress(this, String.valueOf(tvShowId), "tvshow");
            if (savedProgress != null) {
                playCard.setVisibility(View.VISIBLE);
                // For example, a saved season "2" and episode "5" give the label "Resume S2:E5".
                String resumeText = "Resume S" + savedProgress.getVideoSeasonNo() + ":E" + savedProgress.getVideoEpisodeNo();
                playButtonText.setText(resumeText);
            } else {
                playCard.setVisibility(View.GONE);
            }
        } else {
            playCard.setVisibility(View.GONE);
        }

        // The listener is set whether or not saved progress exists; a GONE card takes no clicks, so it
        // only fires when resume is offered.
        playCard.setOnClickListener(view -> onPlayClick(view));

        // Load the details only when a network is available
        NetworkChecker networkChecker = new NetworkChecker(this);
        // When offline, no details load, no ads are shown and requestQueue is not
        // obtained here.
        if (networkChecker.isNetworkAvailable()) {
            loadTvShowDetails();
            showAds();
            // Created only after the requests have started. When offline it stays null, so any
            // code that reads it through getRequestQueue must cope with that.
            requestQueue = Volley.newRequestQueue(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the call currently stored in each field is cancelled, which is why the retry paths
        // store their clones. A cancelled Retrofit call reports to onFailure, which is empty in
        // the three anonymous callbacks here.
        if (detailsCall != null) {
            detailsCall.cancel();
        }
        if (trailersCall != null) {
            trailersCall.cancel();
        }
        if (creditsCall != null) {
            creditsCall.cancel();
        }
        if (similarCall != null) {
            similarCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a setting changed while the activity was in the background
        // is caught on return. This activity is not finished directly; the CLEAR_TASK flag removes
        // it along with the rest of the task.
        privateDnsBlocked = new NetworkDnsChecker(this).hasBlockedPrivateDns(this);
        if (privateDnsBlocked) {
            // Replaces the whole task with the forbidden screen.
            Intent intent = new Intent(this, ForbiddenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Keeps, in mediaList order, each TvShow whose id is among the stored ids, and each id only
     * once. For example, mediaList ids 5, 7, 5, 9 with stored ids "5" and "9" give similarShows 5,
     * 9. Stored ids are strings converted with parseInt, and similarShows is cleared first, so
     * earlier results are replaced rather than merged.
     */
    public final void filterSelectedItems(List mediaList, List seriesList) {
        Set<Integer> selectedKeys = ((List<CrewIdMapper>) seriesList).stream()
                .map(CrewIdMapper::getId)
                .map(Integer::parseInt)
                .collect(Collectors.toSet());
        similarShows.clear();
        Set<Integer> seen = new HashSet<>();
        for (TvShow SeriesItem : (List<TvShow>) mediaList) {
            if (selectedKeys.contains(SeriesItem.getId())) {
                // HashSet.add returns false for an id already kept, which drops repeats within the
                // same response.
                if (seen.add(SeriesItem.getId())) {
                    similarShows.add(SeriesItem);
                }
            }
        }
        refreshList();
    }

    /**
     * Builds a new vertical SeasonAdapter on each call. For example, seasons with episode counts
     * 0, 8 and 10 and dates "", "2020-01-05" and "" leave only the second: the first has no
     * episodes and the third has an empty date.
     */
    public final void setupSeasonList() {
        Iterator<SeasonDetails> iterator = seasons.iterator();
        while (iterator.hasNext()) {
            SeasonDetails season = iterator.next();
            // Seasons with no episodes or an empty date are removed from seasons itself before
            // the adapter is built.
            if (season.getSeasonEpisodes() == 0 || season.getSeasonDate().isEmpty()) {
                // Iterator.remove lets entries be dropped while looping over the same list without
                // a ConcurrentModificationException.
                iterator.remove();
            }
        }
        seasonAdapter = new SeasonAdapter(seasons, this);
        seasonRecycler.setAdapter(seasonAdapter);
        seasonRecycler.setLayoutManager(new LinearLayoutManager(this));
    }
}
