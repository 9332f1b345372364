/*
 * Shows the details of one TV show whose id arrives in the "tv_show_id" intent extra. onCreate
 * binds the views and hands activity-owned lists to the adapters, sets the play label from saved
 * progress and, when a network is present, starts loadShowDetails and the ads. The details
 * callback fans out to the logo, seasons (and through updateEpisodeHeader the episode row),
 * genres, the meta line, cast, trailers and similar shows, each filling its own list in place.
 * Most requests are kept in Call fields so onDestroy can cancel them, and an unsuccessful response
 * is retried by cloning the call up to ApiClient.MAX_RETRIES times. Play and episode taps go
 * through handleEpisodeDate, which opens a server sheet, a links screen or the player. The static
 * accessors let the anonymous callbacks reach fields and methods through an explicit activity
 * reference.
 */
package com.vallevex.showtimehub.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;
import app.servers.ActionDialog;
import app.ads.manager.Recent;
import retrofit2.Call;
import base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import java.util.List;
import app.media.Season;
import app.movies.SeasonsDialogFragment;
import app.util2.ActivityHelper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import app.servers.CastAdapter3;
import app.servers.VideoAdapter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.os.Bundle;
import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;
import app.servers.PosterAdapter3;
import app.util2.NetworkChecker;
import app.trakt.watchlist.MovieHelper;
import android.content.Intent;
import com.vallevex.showtimehub.database.room.AppDatabase;
import app.media.Episode;
import app.movies.DescriptionDialogFragment;
import app.util2.NetworkDnsChecker;
import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;
import app.book.CrewIdMapper;
import app.media.TvShow;
import app.util2.Defaults;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;
import android.view.HapticFeedbackConstants;
import app.trakt.watchlist.FavouriteManager;
import app.util2.ShareHelper;
import app.util2.AdBannerLoader;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.media.Show;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import java.util.Locale;
import java.util.concurrent.Executors;
import app.util2.ConnectivityHelper;
import app.player2.ServerSheet;
import app.media.CreditsResponse;
import model.CastMember;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import app.media2.Genre;
import app.util2.FeatureFlags;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import model.MovieImageEntry;
import model.MovieImageSet;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.drawable.PictureDrawable;
import com.bumptech.glide.request.target.Target;
import app.media.TvShowPage;
import java.text.DateFormat;
import model.VideoItem;
import model.VideoResponse;
import androidx.core.content.ContextCompat;
import app.util2.AdNetworkHelper;

/**
 * Season choices arrive through onSeasonChosen, and taps in the episode row arrive through
 * onEpisodeSelected and showDialog, the overridden callbacks further down.
 */
public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {
    /**
     * Filled only by the details response and holds only seasons with a nonzero episode count and
     * a non-empty name, in response order; seasonPosition is an index into this list.
     */
    public List<Season> seasons;
    public Call detailsCall;
    /**
     * The first request made by loadSeasonEpisodes is not stored here; this field is set only when
     * an unsuccessful season response is retried with a clone.
     */
    public Call seasonCall;
    public Call trailersCall;
    public Call similarCall;
    public Call creditsCall;
    public List cast;
    public List similarShows;
    /**
     * Set from the show name by setShowTitle once details arrive and null before that; it is sent
     * as the title extra to the episode list, links, player sheet and dialogs.
     */
    public String title;
    public String overview;
    public String genre;
    public RelativeLayout adView;
    /**
     * Rewritten on every onResume from the private DNS check.
     */
    public boolean privateDnsBlocked;
    public ActivityHelper activityHelper;
    /**
     * -1 means no season has been picked yet; it is passed to SeasonsDialogFragment as the current
     * position.
     */
    public int seasonPosition = -1;
    /**
     * Null until updateEpisodeHeader or onSeasonChosen picks a season; openEpisodeActivity opens
     * nothing while it is null.
     */
    public Season selectedSeason = null;
    /**
     * hasSavedProgress is read in onCreate, and savedProgress is only loaded when it is true;
     * onPlayClick resumes only when both are set.
     */
    public boolean hasSavedProgress = false;
    public Recent savedProgress = null;
    /**
     * -1 is the missing-extra value, and onCreate finishes the activity on it.
     */
    public int tvShowId;
    public AppBarLayout appBar;
    public TextView titleText, genreText, metaText, descriptionText, originalNameText, languageText,
            firstAirDateText, lastAirDateText, statusText, homepageText, playButtonText, toolbarTitle, seasonPicker,
            seeAllText, trailerText, castText, relatedText;
    public ImageView logoImage, backdropImage;
    public ProgressBar loadingProgress, episodesProgress;
    public CardView playCard;
    public ImageButton backButton, favoriteButton, shareButton;
    public RecyclerView episodesRecycler, trailerRecycler, castRecycler, similarList;
    /**
     * These are the same list objects handed to the adapters in onCreate; the callbacks mutate
     * them in place and then notify, so assigning a new list would leave the adapters showing the
     * old one.
     */
    public List episodes, trailers, castMembers;
    public ActionDialog episodeAdapter;
    public VideoAdapter trailerAdapter;
    public CastAdapter3 castAdapter;
    public PosterAdapter3 relatedAdapter;
    public Call imagesCall;
    /**
     * Both stay null until the details response arrives; backdropUrl falls back to posterUrl when
     * the show has no backdrop path.
     */
    public String posterUrl, backdropUrl;

    /**
     * Called from the observer set up in loadSavedShows, so the Room result reaches
     * filterItemsByIds through an explicit activity reference.
     */
    public static void callFilterItemsByIds(ShowDetailActivity2 activity, List list, List list1) {
        activity.filterItemsByIds(list,
                list1);
    }

    // Static accessors used from outside the class.
    public static Call getDetailsCall(ShowDetailActivity2 activity) {
        return activity.detailsCall;
    }

    public static AppBarLayout getAppBar(ShowDetailActivity2 activity) {
        return activity.appBar;
    }

    public static TextView getLanguageText(ShowDetailActivity2 activity) {
        return activity.languageText;
    }

    public static TextView getFirstAirDateText(ShowDetailActivity2 activity) {
        return activity.firstAirDateText;
    }

    public static TextView getLastAirDateText(ShowDetailActivity2 activity) {
        return activity.lastAirDateText;
    }

    public static TextView getHomepageText(ShowDetailActivity2 activity) {
        return activity.homepageText;
    }

    public static TextView getStatusText(ShowDetailActivity2 activity) {
        return activity.statusText;
    }

    public static String getGenre(ShowDetailActivity2 activity) {
        return activity.genre;
    }

    public static String setGenre(ShowDetailActivity2 activity,
            String s1) {
        // Like setShowTitle, this returns the stored genre so the assignment can sit inside a
        // larger expression.
        activity.genre = s1;
        return s1;
    }

    public static ActionDialog getEpisodeAdapter(ShowDetailActivity2 activity) {
        return activity.episodeAdapter;
    }

    public static ImageView getBackdropImage(ShowDetailActivity2 activity) {
        return activity.backdropImage;
    }

    public static ProgressBar getLoadingProgress(ShowDetailActivity2 activity) {
        return activity.loadingProgress;
    }

    public static void callLoadShowLogo(ShowDetailActivity2 activity) {
        activity.loadShowLogo();
    }

    public static List getSeasons(ShowDetailActivity2 activity) {
        return activity.seasons;
    }

    public static void callUpdateEpisodeHeader(ShowDetailActivity2 activity) {
        activity.updateEpisodeHeader();
    }

    public static TextView getToolbarTitle(ShowDetailActivity2 activity) {
        return activity.toolbarTitle;
    }

    public static void callBindGenres(ShowDetailActivity2 activity,
            List list) {
        activity.bindGenres(list);
    }

    public static void callShowYearFromDate(ShowDetailActivity2 activity,
            String s1) {
        activity.showYearFromDate(s1);
    }

    public static void callSetMetaText(ShowDetailActivity2 activity,
            List list, String s1, Double d1) {
        activity.setMetaText(list,
                s1, d1);
    }

    public static void callLoadCasts(ShowDetailActivity2 activity) {
        activity.loadCasts();
    }

    public static void callLoadTrailers(ShowDetailActivity2 activity) {
        activity.loadTrailers();
    }

    public static void callLoadSimilarShows(ShowDetailActivity2 activity) {
        activity.loadSimilarShows();
    }

    /**
     * Returns the first-air-date view, the same one getFirstAirDateText returns.
     */
    public static TextView getSubtitleText(ShowDetailActivity2 activity) {
        return activity.firstAirDateText;
    }

    public static ImageButton getFavoriteButton(ShowDetailActivity2 activity) {
        return activity.favoriteButton;
    }

    /*
     * Show details screen.
     */


    public static Call getImagesCall(ShowDetailActivity2 activity) {
        return activity.imagesCall;
    }

    public static Call setImagesCall(ShowDetailActivity2 activity,
            Call task) {
        activity.imagesCall = task;
        return task;
    }

    /**
     * Calls showLogo on the caller's thread, with no thread switch of its own.
     */
    public static void callShowLogo(ShowDetailActivity2 activity) {
        activity.showLogo();
    }

    public static void callShowTitle(ShowDetailActivity2 activity) {
        activity.showTitle();
    }

    public static ImageView getLogoImage(ShowDetailActivity2 activity) {
        return activity.logoImage;
    }

    /**
     * Returns the same view as getLoadingProgress.
     */
    public static ProgressBar getProgressBar(ShowDetailActivity2 activity) {
        return activity.loadingProgress;
    }

    public static Call getSeasonCall(ShowDetailActivity2 activity) {
        return activity.seasonCall;
    }

    /**
     * seasonCall, imagesCall and trailersCall are separate slots. Setting one leaves the others
     * unchanged.
     */
    public static Call setSeasonCall(ShowDetailActivity2 activity,
            Call task) {
        activity.seasonCall = task;
        return task;
    }

    /**
     * Returns the seasons list, the same object getSeasons returns.
     */
    public static List getItemList(ShowDetailActivity2 activity) {
        return activity.seasons;
    }

    /**
     * Returns the toolbar title view, the same one getToolbarTitle returns.
     */
    public static TextView getNameText(ShowDetailActivity2 activity) {
        return activity.toolbarTitle;
    }

    public static Season getSelectedSeason(ShowDetailActivity2 activity) {
        return activity.selectedSeason;
    }

    public static int getSeasonPosition(ShowDetailActivity2 activity) {
        return activity.seasonPosition;
    }

    public static ImageButton getShareButton(ShowDetailActivity2 activity) {
        return activity.shareButton;
    }

    public static Call getTrailersCall(ShowDetailActivity2 activity) {
        return activity.trailersCall;
    }

    public static Call setTrailersCall(ShowDetailActivity2 activity,
            Call task) {
        activity.trailersCall = task;
        return task;
    }

    /**
     * Returns similarShows, the same list getSimilarShows returns.
     */
    public static List getResultList(ShowDetailActivity2 activity) {
        return activity.similarShows;
    }

    public static TextView getTrailerText(ShowDetailActivity2 activity) {
        return activity.trailerText;
    }


    public static VideoAdapter getTrailerAdapter(ShowDetailActivity2 activity) {
        return activity.trailerAdapter;
    }

    public static Call getCreditsCall(ShowDetailActivity2 activity) {
        return activity.creditsCall;
    }

    /**
     * Returns the stored call so loadCasts can set the clone and then fetch it back through
     * getCreditsCall to enqueue it.
     */
    public static Call setCreditsCall(ShowDetailActivity2 activity, Call loader) {
        activity.creditsCall = loader;
        return loader;
    }

    public static List getCastMembers(ShowDetailActivity2 activity) {
        return activity.castMembers;
    }

    public static TextView getCastText(ShowDetailActivity2 activity) {
        return activity.castText;
    }

    public static CastAdapter3 getCastAdapter(ShowDetailActivity2 activity) {
        return activity.castAdapter;
    }

    public static Call getSimilarCall(ShowDetailActivity2 activity) {
        return activity.similarCall;
    }

    public static Call setSimilarCall(ShowDetailActivity2 activity, Call loader) {
        activity.similarCall = loader;
        return loader;
    }

    public static void refreshContent(ShowDetailActivity2 activity) {
        activity.refreshEntryList();
    }

    /**
     * Forwards the show's id, poster path, name and first air date to setupActionButtons.
     */
    public static void bindShowActions(ShowDetailActivity2 activity, Integer id, String posterPath, String name, String firstAirDate) {
        activity.setupActionButtons(id, posterPath, name, firstAirDate);
    }

    public static List getSimilarShows(ShowDetailActivity2 activity) {
        return activity.similarShows;
    }

    public static void callLoadSavedShows(ShowDetailActivity2 activity, List shows) {
        activity.loadSavedShows(shows);
    }

    public static String getShowTitle(ShowDetailActivity2 activity) {
        return activity.title;
    }

    public static String setShowTitle(ShowDetailActivity2 activity, String title) {
        activity.title = title;
        return title;
    }

    public static TextView getTitleView(ShowDetailActivity2 activity) {
        return activity.titleText;
    }

    public static TextView getOriginalNameView(ShowDetailActivity2 activity) {
        return activity.originalNameText;
    }

    /**
     * Returns castText, the same view getCastText returns.
     */
    public static TextView getCastTitleView(ShowDetailActivity2 activity) {
        return activity.castText;
    }

    // Converts an ISO date (yyyy-MM-dd) to a long form such as "05 March 2021"; empty on null or bad input.
    public static String formatDate(String sourceDate) {
        // A null date ends here before any parsing, so the caller gets an empty string rather than
        // an exception.
        if (sourceDate == null) {
            return "";
        }
        // The formatter uses the default locale, so month names follow the device language;
        // handleEpisodeDate parses the result back with the default locale too, so the round trip
        // matches.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parsed = parser.parse(sourceDate);
            // The same formatter instance is reused for output by swapping its pattern;
            // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
            // rolls forward instead of failing.
            parser.applyPattern("dd MMMM yyyy");
            return parser.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }



    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail_2);
        // The id is required; -1 is both the default and the value that stops the screen.
        tvShowId = getIntent().getIntExtra("tv_show_id", -1);
        // Finishing before any view lookup means no request is ever made with the missing id.
        if (tvShowId == -1) { finish(); return; }
        hasSavedProgress = MovieHelper.hasProgress(this, String.valueOf(tvShowId), "tvshow");
        activityHelper = new ActivityHelper(this); appBar = findViewById(R.id.app_bar); titleText = findViewById(R.id.text_view_title_movie_detail);
        genreText = findViewById(R.id.contentGenre); metaText = findViewById(R.id.releaseYear); descriptionText = findViewById(R.id.contentDesc);
        originalNameText = findViewById(R.id.detailsOgTitle); languageText = findViewById(R.id.detailsLang); firstAirDateText = findViewById(R.id.firstEpiDate);
        lastAirDateText = findViewById(R.id.lastEpiDate); statusText = findViewById(R.id.showStatus); homepageText = findViewById(R.id.movieLink);
        adView = findViewById(R.id.adView); logoImage = findViewById(R.id.image_view_poster); backdropImage = findViewById(R.id.image_view_backdrop);
        // Hidden at first; loadShowDetails shows it, and the backdrop image target hides it again.
        loadingProgress = findViewById(R.id.progress_bar_backdrop); loadingProgress.setVisibility(View.GONE);
        playCard = findViewById(R.id.play_btn); playButtonText = findViewById(R.id.playButtonText);
        backButton = findViewById(R.id.image_button_back_movie_detail); backButton.setOnClickListener(view -> onBackClicked(view));
        toolbarTitle = findViewById(R.id.text_view_toolbar_title_movie_detail); favoriteButton = findViewById(R.id.image_button_fav_movie_detail);
        shareButton = findViewById(R.id.image_button_share_movie_detail);
        seasonPicker = findViewById(R.id.seasonText); seeAllText = findViewById(R.id.seeAllTextView); episodesProgress = findViewById(R.id.seasonEpisodesProgress);
        episodesRecycler = findViewById(R.id.seasonEpisodesRecyclerView);
        // One list is kept in episodes and also handed to ActionDialog as its items.
        episodes = new ArrayList<>();
        // The adapter holds the episodes list itself, so loadSeasonEpisodes refreshes the row by
        // clearing and refilling that list.
        episodeAdapter = new ActionDialog(episodes, this);
        episodesRecycler.setAdapter(episodeAdapter); episodesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeAdapter.setListener(this);
        // The adapter receives the id as a string, matching how the progress lookups key the show.
        episodeAdapter.showId = String.valueOf(tvShowId);
        trailerText = findViewById(R.id.trailerText); trailerRecycler = findViewById(R.id.trailerRv);
        // Snapping makes a horizontal fling settle with one trailer lined up instead of stopping
        // between items.
        new LinearSnapHelper().attachToRecyclerView(trailerRecycler);
        trailers = new ArrayList<>();
        trailerAdapter = new VideoAdapter(this, trailers); trailerRecycler.setAdapter(trailerAdapter);
        trailerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        castText = findViewById(R.id.castText); castRecycler = findViewById(R.id.castRv);
        castMembers = new ArrayList<>();
        castAdapter = new CastAdapter3(this, castMembers);
        castRecycler.setAdapter(castAdapter); castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedText = findViewById(R.id.relatedText); similarList = findViewById(R.id.relatedRv);
        similarShows = new ArrayList<>();
        relatedAdapter = new PosterAdapter3(this, similarShows);
        similarList.setAdapter(relatedAdapter); similarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Created before loadShowDetails runs, because the details callback adds seasons to this
        // list and never creates it.
        seasons = new ArrayList<>();
        // For a saved position of season 2, episode 5 the label reads "Resume S2:E5"; if progress
        // is flagged but cannot be loaded, the label falls back to playing the first episode.
        if (hasSavedProgress) {
            if ((savedProgress = MovieHelper.getProgress(this, String.valueOf(tvShowId), "tvshow")) != null) {
                String resumeText = "Resume S" + savedProgress.getVideoSeasonNo() +
                ":E" + savedProgress.getVideoEpisodeNo();
                playButtonText.setText(resumeText);
            } else { playButtonText.setText(getString(R.string.play_first_episode)); }
        }
        else { playButtonText.setText(getString(R.string.play_first_episode)); }
        // Without a network nothing is requested and no ads are shown; the views keep their
        // initial state, and nothing in this activity retries when the connection returns.
        if (new NetworkChecker(this).isNetworkAvailable()) { loadShowDetails(); showAds(); }
    } /* onCreate() */



    @Override
    public void onDestroy() {
        // Each call is null until its request starts; cancelling stops late results from
        // reaching a destroyed activity.
        super.onDestroy();
        if (detailsCall != null) {
            detailsCall.cancel();
        }
        if (seasonCall != null) {
            seasonCall.cancel();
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
        if (imagesCall != null) {
            imagesCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so a setting changed while the screen was in the
        // background is caught when the user returns.
        boolean checkPrivateDns = new NetworkDnsChecker(this).hasBlockedPrivateDns(this);
        // privateDnsBlocked mirrors the private DNS check result, so it stays true while the blocked
        // screen is shown.
        this.privateDnsBlocked = checkPrivateDns;
        if (checkPrivateDns) {
            // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task, so
            // back navigation cannot return to the details screen.
            Intent intent = new Intent(this, ForbiddenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onSeasonChosen(Season season, int seasonPosition) {
        this.seasonPosition = seasonPosition;
        // The name is shown at once, and the episode request only completes later on the main
        // thread, so selectedSeason is already updated by the time its callback runs.
        this.seasonPicker.setText(season.getName());
        loadSeasonEpisodes(season.getSeasonNumber());
        this.selectedSeason = season;
    }

    @Override
    public void onEpisodeSelected(Episode episode, boolean isWatched) {
        // The air date is turned into the long "dd MMMM yyyy" form because handleEpisodeDate
        // parses that form; the watched flag selects the continue-watching dialog there.
        handleEpisodeDate(episode.getSeasonNumber(), episode.getEpisodeNumber(), formatDate(episode.getAirDate()), isWatched);
    }

    @Override
    public void showDialog(String description, String title) {
        // The arguments are passed in the fragment's order, title first, which is the reverse of
        // this method's parameters.
        DescriptionDialogFragment.showDescription(getSupportFragmentManager(), title, description);
    }

    public void setTextWhenLaidOut(final TextView view, final String text, final String description) {
        // Nothing is changed when either string is missing, so the view keeps whatever text it
        // already shows.
        if (text == null || description == null) {
            return;
        }
        // Remember the original text before it gets replaced once laid out
        if (view.getTag() == null) {
            // The tag is written only while it is still empty, so repeated calls keep the very
            // first text; each call still adds one more layout listener.
            view.setTag(view.getText());
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this, view, text, description));
    }

    /**
     * The observer is added anew on every call and filters the given shows each time the stored
     * shows change; LiveData observe has to be called on the main thread.
     */
    public final void loadSavedShows(List<TvShow> shows) {
        // The observer is bound to this activity's lifecycle and runs again whenever the saved
        // shows change.
        AppDatabase.getInstance(this).getTvShowDao().getAllShows().observe(this, savedShows -> ShowDetailActivity2.callFilterItemsByIds(ShowDetailActivity2.this, shows, savedShows));
    }

    /**
     * The loop does not stop at its first match, so if several seasons are numbered 1 the last one
     * is returned; null when the list is empty or has no season 1.
     */
    public final Season findSeasonOne() {
        Season seasonOne = null;
        if (this.seasons != null && !this.seasons.isEmpty()) {
            for (Season season : this.seasons) {
                if (season.getSeasonNumber() == 1) {
                    seasonOne = season;
                }
            }
            return seasonOne;
        }
        return null;
    }

    /**
     * For seasons numbered 0, 1 and 2 the result is 1; it is -1 when there are no seasons or no
     * season 1, and indexOf finds the first equal element.
     */
    public final int getSeasonOneIndex() {
        if (this.seasons == null || this.seasons.isEmpty()) {
            return -1;
        }
        Season seasonOne = findSeasonOne();
        if (seasonOne == null) {
            return -1;
        }
        return this.seasons.indexOf(seasonOne);
    }


    public final void loadSeasonEpisodes(int seasonNo) {
        // The spinner is shown before the request, and each callback path hides it again.
        episodesProgress.setVisibility(View.VISIBLE);
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        service.getTVShowSeasonEpisodes(tvShowId, seasonNo, LocaleStore.API_KEY, LocaleStore.getLanguage(this))
                .enqueue(new Callback<Season>() {
            private int retries;

            @Override
            public void onResponse(Call<Season> call, Response<Season> response) {
                episodesProgress.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        seasonCall = call.clone();
                        seasonCall.enqueue(this);
                    }
                    return;
                }
                if (response.body() == null) return;
                if (response.body().getEpisodes() == null) return;
                // The list is cleared only after a usable body has arrived, so a failed or empty
                // response leaves the previous season's episodes on screen.
                if (episodes != null) {
                    episodes.clear();
                }

                // Only the first ten episodes are shown inline
                int maxDisplay = Math.min(response.body().getEpisodes().size(), 10);
                // Episodes with a null name are dropped, so fewer than ten can be shown even from
                // a full list.
                for (int i = 0; i < maxDisplay; i++) {
                    Episode episode = response.body().getEpisodes().get(i);
                    if (episode != null && episode.getName() != null) {
                        episodes.add(episode);
                    }
                }
                episodeAdapter.notifyDataSetChanged();

                // The "see all" decision uses the full count, not the number kept: 13 episodes
                // gives maxDisplay 10 and shows the link, while exactly 10 hides it.
                if (response.body().getEpisodes().size() > maxDisplay) {
                    seeAllText.setVisibility(View.VISIBLE);
                    // The listener is replaced on each load, and it reads selectedSeason when
                    // tapped, not when it was set.
                    seeAllText.setOnClickListener(view -> openEpisodeActivity(view));
                } else seeAllText.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Season> call, Throwable t) {
                // A transport failure is not retried, and the row keeps its current contents.
                episodesProgress.setVisibility(View.GONE);
            }

            public final void openEpisodeActivity(View view) {
                // Without selectedSeason there is no season name or number to pass, so nothing opens.
                if (selectedSeason == null) return;
                Intent newIntent = new Intent(ShowDetailActivity2.this, EpisodeActivity.class);
                newIntent.putExtra("title", title);
                newIntent.putExtra("seasonTitle", selectedSeason.getName());
                newIntent.putExtra("seasonNo", selectedSeason.getSeasonNumber());
                newIntent.putExtra("tvId", tvShowId);
                // backdropUrl already falls back to the poster URL, so the episode screen gets an
                // image whenever the show had a poster path.
                newIntent.putExtra("backDrop", backdropUrl);
                newIntent.putExtra("poster", posterUrl);
                ShowDetailActivity2.this.startActivity(newIntent);
            }
        });
    }


    public final void trackAccessAndShowAd() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);

        // The stored count before this access; a missing key counts as 0.
        int accessCount = prefs.getInt("access_count", 0);

        // The increment is written before the check, and a shown ad then resets it to 0; both
        // edits use apply on the same preferences, so the reset is the value that is kept.
        incrementAccessCount(prefs, accessCount);

        // The ad is due once the access count reaches the configured threshold
        if (accessCount + 1 >= Defaults.adLimit) {
            if (showInterstitialAd()) {
                resetAccessCount(prefs);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        }
    }

    public final void incrementAccessCount(SharedPreferences prefs, int currentCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("access_count", currentCount + 1);
        editor.apply();
    }


    public final void filterItemsByIds(List<TvShow> items, List<CrewIdMapper> targetKeysList) {
        // Use a Set for fast lookup of valid IDs
        Set<Integer> validIds = targetKeysList.stream()
                .map(CrewIdMapper::getId)
                .map(Integer::parseInt)
                .collect(Collectors.toSet());

        // Clear the episodes and filter matching items
        similarShows.clear();

        // Input order is kept and the first copy of an id wins: items with ids 5, 7, 5, 9 against
        // stored ids "5" and "9" leave 5 and 9.
        Set<Integer> seenIds = new HashSet<>(); // Track seen IDs to avoid duplicates

        // Filter items in a single pass using a Set for lookup efficiency
        for (TvShow item : items) {
            if (validIds.contains(item.getId()) && seenIds.add(item.getId())) {
                similarShows.add(item);
            }
        }
        // Because similarShows was cleared first, each rerun of the observer replaces the list
        // rather than adding to it.
        refreshEntryList();
    }

    /**
     * Handles clicks on the back button.
     *
     * @param view the clicked view
     */
    public final void onBackClicked(View view) {
        // Delegates to the normal back behaviour, so the back button and the system back key act
        // alike.
        onBackPressed();
    }

    public final void onSeasonEpisodeDialogClick(int seasonNo, int episodeNo, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The show id string is passed as openPlayer's first argument; openPlayer does nothing
        // unless savedProgress is set.
        openPlayer(String.valueOf(tvShowId), String.valueOf(seasonNo), String.valueOf(episodeNo));
    }

    public final void onEpisodeDialogClick(int seasonNo, int episodeNo, String releasedAt, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Declining to continue opens the links for the chosen episode instead of resuming
        // playback.
        openEpisodeLinks(seasonNo, episodeNo, releasedAt);
    }


    // Looks up the stored links of an episode in the background and opens them on the main thread
    public final void loadEpisodeLinks(int seasonNo, int episodeNo, String releasedAt, Handler handler,
            ExecutorService executor) {
        // Season and episode are stored zero-based: show 100, season 2, episode 3 gives
        // "100_S1E2".
        String episodeIdentifier = tvShowId + "_S" + (seasonNo - 1) + "E" + (episodeNo - 1);
        // This query runs on the executor thread from openEpisodeLinks, never on the main thread.
        CrewIdMapper links = AppDatabase.getInstance(this).getTvShowDao().getByEpisodeId(episodeIdentifier);
        if (links != null && !links.getLinks().isEmpty()) {
            Intent intent = new Intent(this, LinksActivity.class);
            intent.putExtra("type", "tvshow");
            intent.putExtra("server", "number");
            intent.putExtra("videoID", String.valueOf(tvShowId));
            intent.putExtra("seasonNo", String.valueOf(seasonNo));
            intent.putExtra("episodeNo", String.valueOf(episodeNo));
            intent.putExtra("title", title);
            intent.putExtra("castImageUrl", posterUrl);
            intent.putExtra("videoDate", releasedAt);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Activities are started only from the main thread, so the result is posted through
            // the main-looper handler.
            handler.post(() -> launchIntent(intent));
        } else {
            handler.post(() -> showNoVideoFound(seasonNo, episodeNo));
        }
        // Each executor is created for a single lookup, so shutting it down after posting lets its
        // thread end.
        executor.shutdown();
    }

    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }


    public final void showNoVideoFound(int seasonNo, int episodeNo) {
        Toast.makeText(this, R.string.no_video_found, Toast.LENGTH_SHORT).show();
    }


    // Watchlist toggle, share action, and the play and info handlers.


    public final void toggleWatchlist(Integer showId, String posterPath, String name, String firstAirDate, View view) {

        // A logged-out user sees only the toast; the tag, icon and stored favourite stay
        // unchanged.
        if (!activityHelper.isLoggedIn()) {
            Toast.makeText(ShowDetailActivity2.this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
            return;
        }

        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        // Tag 0 means the show is currently on the watchlist
        if (((Integer) favoriteButton.getTag()) == 0) {
            FavouriteManager.removeFavouriteTvShow(ShowDetailActivity2.this, showId);
            // The tag and icon are flipped together, so the next tap takes the other branch.
            favoriteButton.setTag(1);
            favoriteButton.setImageResource(R.drawable.ic_fav_outline);
            Toast.makeText(ShowDetailActivity2.this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
        } else {
            FavouriteManager.addFavouriteTvShow(ShowDetailActivity2.this, showId, posterPath, name, firstAirDate);
            favoriteButton.setTag(0);
            favoriteButton.setImageResource(R.drawable.ic_fav_filled);
            Toast.makeText(ShowDetailActivity2.this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareShow(String name, View view) {
        // The message is built from the app name, used twice, and the app website string resource,
        // around the show name.
        String message = "Hey, watch '" + name + "' on " + getResources().getString(R.string.app_name) + " App. " + getResources().getString(R.string.app_name) + " App let's you watch FREE HD Movies, & TV Shows. Download it now: " + getResources().getString(R.string.app_website);

        ShareHelper.shareText(ShowDetailActivity2.this, message);
    }

    public final void onPlayClick(View view) {
        // Resuming needs both the flag and the loaded record; otherwise the first episode of
        // season 1 is played.
        if (hasSavedProgress && savedProgress != null) {
            openPlayer(savedProgress.getVideoId(), savedProgress.getVideoSeasonNo(), savedProgress.getVideoEpisodeNo());
        } else {
            playFirstEpisode();
        }
    }

    public final void onSeasonPickerClick(View view) {
        showSeasonsDialog();
    }


    public final void showAds() {

        // Show each banner whose flag is set
        if (Defaults.showAdmobBanners) {
            // The enabled banners are all loaded into the same adView container.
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

        // With the limit on, an interstitial is shown only every adLimit accesses; with it off,
        // one is tried on every open.
        if (Defaults.useAdsLimit) {
            trackAccessAndShowAd();
        } else {
            showInterstitialAd();
        }
    }


    /**
     * A short helper method for loading a TV show information
     * given its ID.
     */
    public final void loadShowDetails() {
        final MovieService service = ApiClient.getClient(this)
                .create(MovieService.class);

        // Only the backdrop image target below hides this spinner again.
        loadingProgress.setVisibility(View.VISIBLE);

        // The call is stored so onDestroy can cancel it; the retry below enqueues a clone without
        // storing it.
        detailsCall = service.getTVShowDetails(
                tvShowId, LocaleStore.API_KEY, LocaleStore.getLanguage(this)
        );

        detailsCall.enqueue(new Callback<Show>() {
            private int retries;

            @Override
            public void onResponse(Call<Show> call, Response<Show> response) {
                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up. Transport failures go to onFailure instead and are not retried.
                if (!response.isSuccessful()) {
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        detailsCall.clone().enqueue(this);
                    }
                    return;
                }

                final Show show = response.body();
                if (show == null) {
                    return;
                }

                // Added once per successful response; the lambda keeps this response's show so the
                // collapsed toolbar shows its name.
                appBar.addOnOffsetChangedListener((layout, i) ->
                        onAppBarOffsetChanged(show, layout, i));

                // The logo request starts here, while the rest of the fields are still being
                // filled; its callbacks switch between the title and the logo.
                loadShowLogo();

                shareButton.setVisibility(View.VISIBLE);

                favoriteButton.setVisibility(View.VISIBLE);

                // The favourite, share and play listeners are attached only now, so those buttons
                // do nothing until details have arrived.
                bindShowActions(ShowDetailActivity2.this, show.getId(), show.getPosterPath(), show.getName(), show.getFirstAirDate());

                setShowTitle(ShowDetailActivity2.this, show.getName());

                titleText.setText(show.getName() != null ? show.getName() : "");
                originalNameText.setText(show.getOriginalName() != null ? show.getOriginalName() : "N/A");
                if (show.getOverview() != null && !show.getOverview().trim().isEmpty()) {
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(show.getOverview());
                    // The show name goes in as the text and the overview as the description that
                    // the layout listener receives.
                    setTextWhenLaidOut(descriptionText, show.getName(), show.getOverview());
                } else {
                    // INVISIBLE rather than GONE keeps the space the description takes in the
                    // layout.
                    descriptionText.setVisibility(View.INVISIBLE);
                }
                languageText.setText(show.getOriginalLanguage() != null ? show.getOriginalLanguage() : "N/A");
                firstAirDateText.setText(show.getFirstAirDate() != null ? show.getFirstAirDate() : "N/A");
                lastAirDateText.setText(show.getLastAirDate() != null ? show.getLastAirDate() : "N/A");
                homepageText.setText(show.getHomepage() != null ? show.getHomepage() : "N/A");
                statusText.setText(show.getStatus() != null ? show.getStatus() : "N/A");

                // The w500 size is used for these URLs, which are passed on to other screens; the
                // large backdrop below uses the original size.
                posterUrl = "https://image.tmdb.org/t/p/w500/" + show.getPosterPath();
                backdropUrl = show.getBackdropPath() != null ? "https://image.tmdb.org/t/p/w500/" + show.getBackdropPath() : posterUrl;
                episodeAdapter.setDescription(show.getOverview());

                String backdropPath = "";

                // fall back to the poster when there is no backdrop
                if (response.body().getBackdropPath() != null && !response.body().getBackdropPath()
                        .isEmpty()) {
                    backdropPath = response.body().getBackdropPath();
                }
                else {
                    backdropPath = response.body().getPosterPath();
                }

                // Glide.with(activity) ties the request to this activity, so it is cleared when
                // the activity is destroyed.
                Glide.with(ShowDetailActivity2.this).asBitmap()
                        .load("https://image.tmdb.org/t/p/original/" + backdropPath)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(new BitmapImageViewTarget(backdropImage) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                loadingProgress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                loadingProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed load shows the placeholder drawable instead of leaving
                                // the view empty.
                                backdropImage.setImageResource(R.drawable.poster_placeholder);
                                loadingProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                                loadingProgress.setVisibility(View.GONE);
                            }
                        });

                // Seasons with zero episodes or an empty name are left out. updateEpisodeHeader runs
                // whenever a season list is present, even if no season qualified.
                if (response.body().getSeasons() != null) {
                    for (Season season : response.body().getSeasons()){
                        if (season.getEpisodeCount() != 0){
                            if (season.getName().isEmpty() == true){
                                continue;
                            }
                            else {
                                seasons.add(season);
                            }
                        }
                    }
                    // updateEpisodeHeader picks a season and starts its episode load, so seasons
                    // has to be filled first.
                    updateEpisodeHeader();
                }
                else {
                    seasonPicker.setVisibility(View.GONE);
                }
                bindGenres(response.body().getGenres());

                // showYearFromDate writes metaText, and setMetaText then overwrites it, so the
                // combined line is what remains.
                showYearFromDate(response.body().getFirstAirDate());

                // This runs after the seasons were added, which is how the season count can appear
                // in the meta line.
                setMetaText(response.body().getGenres(),response.body().getFirstAirDate(),response.body().getVoteAverage());

                // Cast, trailers and similar shows load in parallel, each filling its own list and
                // header.
                loadCasts();

                loadTrailers();
                loadSimilarShows();

            }

            public final void onAppBarOffsetChanged(Show show, AppBarLayout appBarLayout, int offset) {
                // show the title in the toolbar only when the app bar is fully collapsed
                if (appBarLayout.getTotalScrollRange() + offset == 0) {
                    toolbarTitle.setText(show.getName() != null ? show.getName() : "");
                    toolbarTitle.setVisibility(View.VISIBLE);
                } else {
                    toolbarTitle.setText("");
                    toolbarTitle.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Show> call, Throwable t) {
                // A transport failure is only logged and not retried.
                t.printStackTrace();
            }
        });

    }



    public final void playFirstEpisode() {
        Season season = findSeasonOne();
        // Only season 1 is played, always from episode 1; a missing season 1, number or episode
        // count, or a count of 0, leaves the tap doing nothing.
        if (season == null || season.getSeasonNumber() == null || season.getEpisodeCount() == null || season.getEpisodeCount() == 0 ) return;
        String airDate = season.getAirDate();
        if (airDate == null) return;
        // The season's air date stands in for episode 1's and is put in the long form that
        // handleEpisodeDate parses; isNextEpisode is false, so no continue dialog appears.
        String formattedAirDate = formatDate(airDate);
        handleEpisodeDate(season.getSeasonNumber(), 1, formattedAirDate, false);
    }

    public final void openEpisodeLinks(int seasonNumber, int episodeNumber, String airDate) {
        // When stored links are not required, the links screen opens at once without any database
        // check.
        if (!Defaults.requireStoredLinks) {
            Intent intent2 = new Intent(this, LinksActivity.class);
            intent2.putExtra("type", "tvshow");
            intent2.putExtra("server", "number");
            intent2.putExtra("videoID", String.valueOf(tvShowId));
            intent2.putExtra("seasonNo", String.valueOf(seasonNumber));
            intent2.putExtra("episodeNo", String.valueOf(episodeNumber));
            intent2.putExtra("title", title);
            intent2.putExtra("castImageUrl", overview);
            intent2.putExtra("videoDate", airDate);
            // CLEAR_TOP reuses a links screen already on the stack and removes the activities
            // above it.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        } else {
            // Links are resolved off the main thread; the handler posts results back to the UI
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The handler targets the main looper, so the results posted from the executor thread
            // reach the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                loadEpisodeLinks(seasonNumber, episodeNumber, airDate, handler, executor);
            });
        }
    }

    public final void handleEpisodeDate(int seasonNumber, int episodeNumber, String airDate, boolean isNextEpisode) {
        final Date currentDate;
        // The air-date check and dialogs run only when offline or when Defaults.skipProviderSheet is set;
        // otherwise the server sheet opens without looking at airDate or isNextEpisode.
        if (!ConnectivityHelper.isConnected() || Defaults.skipProviderSheet) {
            try {
                // airDate must be in "dd MMMM yyyy" in the default locale; an empty string, which
                // formatDate returns for null or bad input, fails here and the method quietly
                // returns.
                currentDate = (new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())).parse(airDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            // The air date parses to midnight, so an episode airing today counts as already out,
            // and only a later date shows the not-published toast.
            if (currentDate.after(new Date())) {
                Toast.makeText(this, R.string.episode_not_published, Toast.LENGTH_SHORT).show();
            } else if (isNextEpisode) {
                new AlertDialog
                        .Builder(this, R.style.MyAlertDialogTheme)
                        .setTitle(R.string.continue_watching_title)
                        .setMessage(R.string.continue_watching_message)
                        .setPositiveButton(R.string.continue_watching_yes,
                                (dialog, which) -> onSeasonEpisodeDialogClick(seasonNumber, episodeNumber, dialog, which))
                        .setNegativeButton(R.string.pick_new,
                                (dialog, which) -> onEpisodeDialogClick(seasonNumber, episodeNumber, airDate, dialog, which))
                        .show();
            } else {
                openEpisodeLinks(seasonNumber, episodeNumber, airDate);
            }
        } else {
                // title is null when details have not arrived yet, and the sheet receives it as
                // given.
                ServerSheet.newInstance(getSupportFragmentManager(), String.valueOf(tvShowId) ,"tvshow", title, seasonNumber, episodeNumber);
        }
    }

    public final void resetAccessCount(SharedPreferences sharedPreferences) {
        // Writes 0 so the next ad is again adLimit accesses away.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("access_count", 0);
        editor.apply();
    }



    // Loads the show's cast and fills the cast list; unsuccessful responses are retried up to
    // MAX_RETRIES times.
    public final void loadCasts() {
        // Stored so onDestroy can cancel it, and replaced by each retry clone through
        // setCreditsCall.
        creditsCall = ApiClient.getClient(this).create(MovieService.class).getTVShowCredits(tvShowId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        creditsCall.enqueue(new Callback<CreditsResponse>() {
            private int retries;

            @Override
            public void onFailure(Call<CreditsResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<CreditsResponse> call, Response<CreditsResponse> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up; onFailure does nothing, so transport failures end the load.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        ShowDetailActivity2.setCreditsCall(ShowDetailActivity2.this, call.clone());
                        ShowDetailActivity2.getCreditsCall(ShowDetailActivity2.this).enqueue(this);
                    }
                } else if (response.body() != null && response.body().getCasts() != null) {
                    // Members are appended without clearing, and entries that are null or have no
                    // name are skipped.
                    for (CastMember casts : response.body().getCasts()) {
                        if (!(casts == null || casts.getName() == null)) {
                            ShowDetailActivity2.getCastMembers(ShowDetailActivity2.this).add(casts);
                        }
                    }
                    // The cast title stays as it was when nothing was added.
                    if (!ShowDetailActivity2.getCastMembers(ShowDetailActivity2.this).isEmpty()) {
                        ShowDetailActivity2.getCastText(ShowDetailActivity2.this).setVisibility(View.VISIBLE);
                    }
                    ShowDetailActivity2.getCastAdapter(ShowDetailActivity2.this).notifyDataSetChanged();
                }
            }
        });
    }

    // Resolves the stream for the given episode and opens it in the player.
    public final void openPlayer(String url, String seasonNo, String episodeNo) {
        // Playback opens only when saved progress exists, and only when resolveUrl returns a URL;
        // otherwise nothing happens.
        if (savedProgress != null) {
            String enUrl = MovieHelper.resolveUrl(this, url, "tvshow", seasonNo, episodeNo);
            if (enUrl != null) {
                Intent intent = new Intent(this, PlayerActivity.class);
                // Type, IMDb id, title, poster and date come from the saved record, while the
                // season and episode come from the arguments, so a different episode still carries
                // the saved show's metadata.
                intent.putExtra("type", savedProgress.getVideoType());
                intent.putExtra("server", "array");
                intent.putExtra("videoID", url);
                intent.putExtra("seasonNo", seasonNo);
                intent.putExtra("episodeNo", episodeNo);
                intent.putExtra("imdbID", savedProgress.getVideoIMDBId());
                intent.putExtra("title", savedProgress.getVideoTitle());
                intent.putExtra("url", enUrl);
                intent.putExtra("videoCType", savedProgress.getVideoType());
                intent.putExtra("castImageUrl", savedProgress.getVideoPoster());
                intent.putExtra("videoDate", savedProgress.getVideoDate());
                intent.putExtra("fromContinueWatching", true);
                // An existing player instance on the stack is reused and activities above it are
                // cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }


    // Joins the genre names with ", " and shows them in the genre text view.
    public final void bindGenres(List<Genre> genres) {
        StringBuilder sb = new StringBuilder();
        // A null list leaves the text empty; for Drama, null and Comedy the null is skipped and
        // the text becomes "Drama, Comedy".
        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                if (genres.get(i) != null) {
                    if (i == genres.size() - 1) {
                        sb.append(genres.get(i).getGenreName());
                    } else {
                        sb.append(genres.get(i).getGenreName()).append(", ");
                    }
                }
            }
        }
        genreText.setText(sb.toString());
    }

    public final void setupActionButtons(Integer showId, String posterPath, String name, String firstAirDate) {
        // With no id no listeners are attached, so the favourite, share and play buttons stay
        // inert.
        if (showId == null) {
            return;
        }
        FeatureFlags.featureFlagOne = true;
        // Tag 0 marks a show already in favourites, tag 1 one that is not.
        if (FavouriteManager.isFavouriteTvShow(this, showId)) {
            favoriteButton.setTag(0);
            favoriteButton.setImageResource(R.drawable.ic_fav_filled);
        } else {
            favoriteButton.setTag(1);
            favoriteButton.setImageResource(R.drawable.ic_fav_outline);
        }
        // The lambdas capture this response's values, so later taps use them without another
        // request.
        favoriteButton.setOnClickListener(v -> toggleWatchlist(showId, posterPath, name, firstAirDate, v));
        shareButton.setOnClickListener(v -> shareShow(name, v));
        playCard.setOnClickListener(this::onPlayClick);
    }


    /**
     * Fetches the show's images and shows the first English logo in the logo view. Success,
     * failure and transport errors all show the title text first (callShowTitle).
     */
    public final void loadShowLogo() {
        MovieService service =
                ApiClient.getClient(this).create(MovieService.class);
        // Stored so onDestroy can cancel it; retries below replace it with the clone.
        imagesCall = service.getTVShowImages(tvShowId, LocaleStore.imagesQuery);
        imagesCall.enqueue(new Callback<MovieImageSet>() {
            private int retries;

            @Override public void onResponse(Call<MovieImageSet> call, Response<MovieImageSet> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        imagesCall = call.clone();
                        imagesCall.enqueue(this);
                    }
                }
                else {
                    // The title is shown first, and the logo replaces it only after a usable logo
                    // path is found.
                    callShowTitle(ShowDetailActivity2.this);
                    MovieImageSet entries = response.body();
                    if (entries == null || entries.getLogos() == null || entries.getLogos().isEmpty() ) {
                        return;
                    }
                    String path = null;
                    String langCode = "en";
                    // The first entry tagged "en", compared without case, wins; entries missing a
                    // path or a language tag are skipped.
                    for (MovieImageEntry entry : entries.getLogos()) {
                        if (entry == null) continue;
                        if (entry.getFilePath() == null || entry.getIso6391() == null) continue;

                        if (!entry.getIso6391().equalsIgnoreCase(langCode)) continue;
                        path = entry.getFilePath();
                        break;
                    }
                    // A missing or empty path, or the literal text "null", keeps the title
                    // showing.
                    if (path == null || path.isEmpty() || path.equalsIgnoreCase("null")) {
                        return;
                    }

                    // The logo view is switched on before the image arrives, so the placeholder
                    // shows while it loads; the failure listeners switch back to the title.
                    callShowLogo(ShowDetailActivity2.this);

                    /* load the image */
                    path = "https://image.tmdb.org/t/p/w500/" + path;
                    // The suffix check is case-insensitive, so ".SVG" files also go through the
                    // PictureDrawable branch.
                    if (path.toLowerCase().endsWith(".svg")) {
                        Glide.with(ShowDetailActivity2.this)
                                .as(PictureDrawable.class)
                                .load(path)
                                .apply(new RequestOptions().placeholder(R.drawable.poster_placeholder))
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e,
                                                       Object model,
                                                       Target target, boolean isFirstResource) {
                                        callShowTitle(ShowDetailActivity2.this);
                                        // Returning false lets Glide carry on with its normal
                                        // failure handling on the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource,
                                                                   Object model,
                                                   Target target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        Log.d("ShowDetailActivity2", String.valueOf(resource));
                                        // forwards to the typed overload below, without the resource
                                        return onResourceReady((PictureDrawable) null, model, target,
                                                dataSource, isFirstResource);
                                    }

                                    // Not an override; it is reached only through the forwarding
                                    // call above, which passes null as the resource.
                                    public boolean onResourceReady(PictureDrawable resource, Object model,
                                            Target target,
                                            DataSource dataSource, boolean isFirstResource) {
                                        callShowLogo(ShowDetailActivity2.this);
                                        return false;
                                    }
                                }).into(getLogoImage(ShowDetailActivity2.this));
                    }
                    else  {

                        Glide.with(ShowDetailActivity2.this)
                                .asBitmap()
                                .load(path)
                                .placeholder(R.drawable.poster_placeholder)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e,
                                                                Object model,
                                                                Target<Bitmap> target, boolean isFirstResource) {
                                        callShowTitle(ShowDetailActivity2.this);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource,
                                                                   Object model,
                                                                   Target<Bitmap> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        callShowLogo(ShowDetailActivity2.this);
                                        // Returning false lets Glide set the bitmap on the logo
                                        // view as usual.
                                        return false;
                                    }
                                }).into(getLogoImage(ShowDetailActivity2.this));
                    }
                }
            }

            @Override public void onFailure(Call<MovieImageSet> call, Throwable t) {
                // A transport failure leaves the title text showing.
                callShowTitle(ShowDetailActivity2.this);
            }
        });
    }


    public final void setMetaText(List genres, String releaseDate, Double voteAverage) {
        String text = "";
        // Only the first genre is used, and only when it and its name are present.
        if (genres != null && !genres.isEmpty() && genres.get(0) != null && ((Genre) genres.get(0)).getGenreName() != null) {
            text = ((Genre) genres.get(0)).getGenreName() + " • ";
        }
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            DateFormat TMDbDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat displayDate = new SimpleDateFormat("yyyy", Locale.getDefault());
            try {
                // Genre Drama, date "2019-04-01", three seasons and a vote of 7.84 give "Drama •
                // 2019 • 3 Seasons • ★ 7.8"; a date that does not parse adds nothing.
                text = text + displayDate.format(TMDbDate.parse(releaseDate)) + " • ";
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        if (seasons != null && !seasons.isEmpty()) {
            // One season reads "1 Season", any other count uses the plural.
            String season = (seasons.size() == 1) ? "Season" : "Seasons";
            text = text + seasons.size() + " " + season + " • ";
        }
        if (voteAverage != null && voteAverage != 0) {
            // String.format uses the default locale, so the decimal separator can be a comma.
            text = text + String.format("★ %.1f", voteAverage);
        }
        metaText.setText(text);
    }

    public final void loadSimilarShows() {
        MovieService movieService = ApiClient.getClient(this).create(MovieService.class);
        // Only the first results page is requested.
        similarCall = movieService.getSimilarTVShows(tvShowId, LocaleStore.API_KEY, LocaleStore.getLanguage(this), 1);
        similarCall.enqueue(new Callback<TvShowPage>() {
            private int retries;

            @Override
            public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up.
                if (!response.isSuccessful()) {
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        ShowDetailActivity2.setSimilarCall(ShowDetailActivity2.this, call.clone());
                        ShowDetailActivity2.getSimilarCall(ShowDetailActivity2.this).enqueue(this);
                    }
                } else {
                    if(response.body()!=null && response.body().getResults()!=null){
                        // With replaceResults off all results are appended; with it on, only
                        // results whose ids are among the stored shows are kept, through the
                        // observer in loadSavedShows.
                        if(!Defaults.replaceResults){
                            ShowDetailActivity2.getSimilarShows(ShowDetailActivity2.this).addAll(response.body().getResults());
                            ShowDetailActivity2.refreshContent(ShowDetailActivity2.this);
                        }else{
                            ShowDetailActivity2.callLoadSavedShows(ShowDetailActivity2.this, response.body().getResults());
                        }

                    }
                    else{
                        // A missing body still refreshes, so the adapter is notified either way.
                        ShowDetailActivity2.refreshContent(ShowDetailActivity2.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<TvShowPage> call, Throwable throwable) {

            }
        });
    }


    // Loads the show's YouTube trailers; an unsuccessful response is retried with a cloned call, up
    // to MAX_RETRIES times.
    public final void loadTrailers() {
        MovieService videoApi = ApiClient.getClient(this).create(MovieService.class);
       // Stored so onDestroy can cancel it; retry clones replace it.
       trailersCall = videoApi.getTVShowVideos(tvShowId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));

       trailersCall.enqueue(new Callback<VideoResponse>() {
            private int retries;

            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {

                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        trailersCall = call.clone();
                        trailersCall.enqueue(this);
                    }
                    return;
                }

                if (response.body() == null) return;
                if (response.body().getVideos() == null) return;

                for (VideoItem trailer : response.body().getVideos()) {
                    if (trailer == null) continue;
                    // Only YouTube trailers are kept
                    if (trailer.getSite() == null || !trailer.getSite().equals("YouTube")) continue;
                    // The type must be exactly "Trailer", so teasers and clips are dropped.
                    if (trailer.getType() == null || !trailer.getType().equals("Trailer")) continue;

                    trailers.add(trailer);
                }
                // The header is only ever shown here; an empty result leaves it as it was.
                if (!trailers.isEmpty()) {
                    trailerText.setVisibility(View.VISIBLE);
                }
                getTrailerAdapter(ShowDetailActivity2.this).notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
            }
        });
    }




    public final void updateEpisodeHeader() {
        if (seasons != null) {
            // An empty list hides the picker, so no episode row is loaded.
            if (seasons.size() == 0) {
                seasonPicker.setVisibility(View.GONE);
            } else {
                seasonPicker.setVisibility(View.VISIBLE);
                // With a single season it is selected whatever its number, and no arrow or click
                // listener is added, so the picker cannot be tapped.
                if (seasons.size() == 1) {
                    seasonPosition = 0;
                    seasonPicker.setText(((Season) seasons.get(0)).getName());
                    loadSeasonEpisodes(((Season) seasons.get(0)).getSeasonNumber());
                    selectedSeason = (Season) seasons.get(0);
                } else {
                    Season season1 = findSeasonOne();
                    // With several seasons but none numbered 1, the picker stays visible with its
                    // layout text and no episodes load.
                    if (season1 == null) return;
                    seasonPicker.setText(season1.getName());
                    loadSeasonEpisodes(season1.getSeasonNumber());
                    selectedSeason = season1;
                    // Several seasons: show a drop-down arrow and let the user pick one
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_drop_down);
                    seasonPicker.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    seasonPicker.setOnClickListener(this::onSeasonPickerClick);
                    // For seasons numbered 0, 1 and 2 this sets position 1, the index of season 1
                    // in the list.
                    seasonPosition = getSeasonOneIndex();
                }
            }
        } else {
            seasonPicker.setVisibility(View.GONE);
        }
    }

    public final void showYearFromDate(String date) {
        // An empty or blank date clears the meta text; a date that does not parse leaves the old
        // text in place.
        if (date != null && !date.trim().isEmpty()) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("yyyy");
            try {
                Date parsedDate = inputFormat.parse(date);
                metaText.setText(outputFormat.format(parsedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            metaText.setText("");
        }
    }

    public final boolean showInterstitialAd() {
        // Only the first enabled network in this fixed order is tried; if it throws, false is
        // returned without trying the others.
        if (Defaults.showAdmobInterstitial) {
            return showAdMobAd();
        } else if (Defaults.showStartappInterstitial) {
            return showStartAppAd();
        } else if (Defaults.showUnityInterstitial) {
            return showUnityAd();
        } else if (Defaults.showApplovinInterstitial) {
            return showAppLovinAd();
        } else if (Defaults.showZenvovelInterstitial) {
            return showZenvovelAd();
        } else {
            return false;
        }
    }



    /**
     * Keeps titleText and logoImage in opposite visibility; showTitle swaps them back.
     */
    public final void showLogo() {
        titleText.setVisibility(View.GONE);
        logoImage.setVisibility(View.VISIBLE);
    }

    public final boolean showAdMobAd() {
        try {
            // True means the helper returned without throwing, not that an ad was displayed; any
            // exception is logged and gives false.
            if (Defaults.showAdmobInterstitial) {
                AdNetworkHelper.showAdMob(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AdMob ad: ", e);
        }
        return false;
    }

    public final boolean showAppLovinAd() {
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

    public final boolean showStartAppAd() {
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

    public final boolean showUnityAd() {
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

    public final boolean showZenvovelAd() {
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

    public final void refreshEntryList() {
        // The related title is only ever made visible here, never hidden, so an emptied list leaves
        // it unchanged. The adapter is notified either way.
        if (!similarShows.isEmpty()) relatedText.setVisibility(View.VISIBLE);
        relatedAdapter.notifyDataSetChanged();
    }

    public final void showTitle() {
        titleText.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.GONE);
    }

    public final void showSeasonsDialog() {
        // seasonPosition can still be -1 here when no season has been selected.
        if (seasons != null) SeasonsDialogFragment.newInstance(getSupportFragmentManager(), seasons, seasonPosition);
    }
}
