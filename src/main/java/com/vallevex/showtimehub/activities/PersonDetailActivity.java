package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import retrofit2.Call;
import app.servers.CastAdapter;
import app.servers.CastAdapter2;
import base.BaseActivity;
import java.util.List;
import android.view.View;
import com.vallevex.showtimehub.database.room.AppDatabase;
import app.util2.AdNetworkHelper;
import app.util2.Defaults;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;
import app.util2.NetworkChecker;
import app.book.CrewIdMapper;
import app.book.MovieItem;
import app.media.CrewCredit;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import model.PersonDetails;
import retrofit2.Callback;
import retrofit2.Response;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import app.media.CastCredits;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The static helpers take the activity explicitly and forward to its fields or methods.
 */
public class PersonDetailActivity extends BaseActivity {
    public int selectedTab;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public CardView cardView;
    public ImageView personImage;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView subtitleText;
    public TextView genreText;
    public ImageButton actionButton;
    public TextView durationText;
    public TextView ratingText;
    public TextView biographyText;
    public TextView extraText;
    public RecyclerView crewRecycler;
    public List crewList;
    public CastAdapter crewAdapter;
    public TextView sectionTitleText;
    public RecyclerView castRecycler;
    public List castList;
    public CastAdapter2 castAdapter;
    /**
     * Only personInfo has static get and set helpers; mediaInfo and creditsCall are used directly.
     */
    public Call personInfo;
    public Call mediaInfo;
    public Call creditsCall;

    /**
     * Hands both lists to filterUniqueCrewCredits in the order given, without copying or checking
     * them.
     */
    public static void deliverCrewCredits(PersonDetailActivity activity, List list, List list1) {
        activity.filterUniqueCrewCredits(list, list1);
    }

    /**
     * Hands both lists to filterCastCredits in the order given, without copying or checking them.
     */
    public static void deliverCastCredits(PersonDetailActivity activity, List list, List list1) {
        activity.filterCastCredits(list, list1);
    }

    public static Call accessPersonInfo(PersonDetailActivity activity) {
        return activity.personInfo;
    }

    // Stores the call on the activity and hands it back to the caller.
    public static Call assignPersonInfo(PersonDetailActivity activity, Call call) {
        activity.personInfo = call;
        return call;
    }

    public static AppBarLayout accessAppBarLayout(PersonDetailActivity activity) {
        return activity.appBarLayout;
    }

    /**
     * Passes the Integer through without unboxing, so a null arrives at loadPersonCasts unchanged.
     */
    public static void invokeLoadPersonCasts(PersonDetailActivity activity, Integer integer) {
        activity.loadPersonCasts(integer);
    }

    // Static helpers that read the activity's views, adapters and lists, replace its adapters
    // and forward calls to its instance methods.
    // Members used here but declared in other parts of the class:
    //   void loadPersonCasts2(Integer pageIndex)
    //   void refreshCastsView()
    //   void updateEmptyState()
    //   void displayAge(String s)
    //   void loadMovieCredits(List list)
    //   void loadShowCredits(List list)
    //   CollapsingToolbarLayout collapsingToolbar
    //   Toolbar toolbar
    //   Call creditsInfo
    //   Call mediaInfo
    //   ImageView imageView
    //   ProgressBar progressBar
    //   TextView titleText
    //   List castList
    //   List photoList


    /**
     * Every helper dereferences activity, so a null activity throws NullPointerException. The
     * index, null included, reaches loadPersonCasts2 unchanged.
     */
    public static void setPageIndex(PersonDetailActivity activity,
            Integer pageIndex) {
        activity.loadPersonCasts2(pageIndex);
    }

    public static CollapsingToolbarLayout getCollapsingToolbar(PersonDetailActivity activity) {
        return activity.collapsingToolbar;
    }

    public static Toolbar getToolbar(PersonDetailActivity activity) {
        return activity.toolbar;
    }

    public static Call getGalleryAdapter(PersonDetailActivity activity) {
        return activity.creditsCall;
    }

    /**
     * Stores call in creditsInfo and returns the same reference, so a caller can assign and use it
     * in one expression. getGalleryAdapter reads it back.
     */
    public static Call setGalleryAdapter(PersonDetailActivity activity,
            Call call) {
        activity.creditsCall = call;
        return call;
    }

    public static void loadPersonDetails(PersonDetailActivity activity) {
        activity.refreshCastsView();
    }

    public static List getCastList(PersonDetailActivity activity) {
        return activity.castList;
    }

    /**
     * castList is not assigned here. The list goes to loadMovieCredits, so getCastList reflects it
     * only if that method updates castList.
     */
    public static void setCastList(PersonDetailActivity activity,
            List list) {
        activity.loadMovieCredits(list);
    }

    public static Call getCreditsAdapter(PersonDetailActivity activity) {
        return activity.mediaInfo;
    }

    /**
     * Same pattern for mediaInfo, which getCreditsAdapter returns.
     */
    public static Call setCreditsAdapter(PersonDetailActivity activity,
            Call call) {
        activity.mediaInfo = call;
        return call;
    }

    public static void updateHeader(PersonDetailActivity activity) {
        activity.updateEmptyState();
    }

    public static ImageView getPosterImage(PersonDetailActivity activity) {
        return activity.personImage;
    }

    public static List getKnownForList(PersonDetailActivity activity) {
        return activity.crewList;
    }

    /**
     * photoList, read by getKnownForList, is not assigned here. The list goes to loadShowCredits.
     */
    public static void setKnownForList(PersonDetailActivity activity,
            List list) {
        activity.loadShowCredits(list);
    }

    public static ProgressBar getLoadingSpinner(PersonDetailActivity activity) {
        return activity.progressBar;
    }

    public static TextView getBiographyView(PersonDetailActivity activity) {
        return activity.titleText;
    }

    /**
     * The text goes to displayAge, and titleText is not touched.
     */
    public static void setNameText(PersonDetailActivity activity,
            String s) {
        activity.displayAge(s);
    }


    // Static accessors that give outside code access to the activity's private views.
    public static TextView getBiographyText(PersonDetailActivity activity) {
        return activity.biographyText;
    }

    public static TextView getRatingText(PersonDetailActivity activity) {
        return activity.ratingText;
    }

    public static TextView getGenreText(PersonDetailActivity activity) {
        return activity.genreText;
    }

    public static TextView getBirthplaceText(PersonDetailActivity activity) {
        return activity.extraText;
    }

    /**
     * Rows arrive later in the callback, which gets this activity, the caller's list and the
     * fetched rows cast to List.
     */
    private void loadShowCredits(List list) {
        AppDatabase.getInstance(getApplicationContext())
                .getTvShowDao().getAllShows()
                .observe(this,
                given0 -> deliverCrewCredits(this, list, (List) given0));
    }

    private void loadMovieCredits(List list) {
        AppDatabase.getInstance(this)
                .getMovieDao().getAllMovies()
                .observe(this,
                given0 -> deliverCastCredits(this, list, (List) given0));
    }

    private void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Each ad flag is checked on its own, so any mix can run; banner, interstitial and native are
     * shown, while rewarded and app-open are only loaded.
     */
    private void refreshSections() {
        if (Defaults.showAdmobBanners) {
            AdNetworkHelper.showBanner(this);
        }
        if (Defaults.showAdmobInterstitial) {
            AdNetworkHelper.showInterstitial(this);
        }
        if (Defaults.showAdmobNative) {
            AdNetworkHelper.showNative(this);
        }
        if (Defaults.showAdmobRewardedAds) {
            AdNetworkHelper.loadRewarded(this);
        }
        if (Defaults.appOpenEnabled) {
            AdNetworkHelper.loadAppOpen(this);
        }
    }

    private void updateEmptyState() {
        // Only ever makes the overview visible; with an empty list its visibility stays as it was,
        // and the adapter is refreshed either way.
        if (!crewList.isEmpty())
            sectionTitleText.setVisibility(View.VISIBLE);
        castAdapter.notifyDataSetChanged();
    }


    // This method occurs when the class is created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        setSupportActionBar(toolbar = (Toolbar) findViewById(R.id.toolbar));
        setTitle("");

        // the person to show is passed in by the caller
        selectedTab = getIntent().getIntExtra("person_id", -1);
        // -1 is the default when the intent carries no "person_id", so it marks a missing id,
        // and the activity closes without setting up or loading anything.
        if (selectedTab == -1){
            finish();
            return;
        }

        collapsingToolbar = findViewById(R.id.toolbar_layout);
        appBarLayout = findViewById(R.id.app_bar);

        cardView = findViewById(R.id.card_view_cast_detail);
        personImage = findViewById(R.id.image_view_cast_detail);
        progressBar = findViewById(R.id.progress_bar_cast_detail);
        // The progress bar starts hidden.
        progressBar.setVisibility(View.GONE);
        titleText = findViewById(R.id.text_view_name_cast_detail);
        subtitleText = findViewById(R.id.text_view_age_cast_detail);
        durationText = findViewById(R.id.text_view_birthplace_cast_detail);
        actionButton = findViewById(R.id.image_button_back_cast_detail);
        actionButton.setOnClickListener(view -> onClickBack(view));

        //bio
        ratingText = findViewById(R.id.text_view_bio_header_person_detail);
        genreText = findViewById(R.id.text_view_bio_person_detail);
        extraText = findViewById(R.id.text_view_read_more_person_detail);
        biographyText = findViewById(R.id.text_view_movie_cast_person_detail);

        //movie credits
        castRecycler = findViewById(R.id.recycler_view_movie_cast_person_detail);
        // Both credit lists start empty, so the rows show nothing until they are filled.
        castList = new ArrayList<>();
        crewAdapter = new CastAdapter(this, castList);
        castRecycler.setAdapter(crewAdapter);
        // Credits scroll sideways in a single row.
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //tv credits
        sectionTitleText = findViewById(R.id.text_view_tv_cast_person_detail);
        crewRecycler = findViewById(R.id.recycler_view_tv_cast_person_detail);
        crewList = new ArrayList<>();
        castAdapter = new CastAdapter2(this, crewList);
        crewRecycler.setAdapter(castAdapter);
        crewRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        NetworkChecker checker = new NetworkChecker(this);
        boolean isConnected = checker.isNetworkAvailable();
        // Without a network, nothing is loaded. The texts stay as laid out and both rows stay
        // empty, and onCreate makes no later attempt.
        if (isConnected){
            bindPersonDetails();
            refreshSections();
        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests never started stay null, so each is cancelled only if present.
        if (personInfo != null) personInfo.cancel();
        if (creditsCall != null) creditsCall.cancel();
        if (mediaInfo != null) mediaInfo.cancel();
    }

    // Keeps only the cast credits whose id appears among the given items.
    public final void filterCastCredits(List<CrewCredit> credits, List<MovieItem> favs) {
        // A non-numeric id throws here, leaving castList unchanged.
        List<Integer> favIds = favs.stream()
                .map(MovieItem::getId)
                .map(Integer::parseInt)
                .collect(Collectors.toList());

        castList.clear();
        for (CrewCredit c : credits) {
            if (favIds.contains(c.getId())) {
                castList.add(c);
            }
        }
        refreshCastsView();
    }

    // Keeps matching crew credits, skipping repeated ids.
    public final void filterUniqueCrewCredits(List<CrewCredit> credits, List<CrewIdMapper> favs) {
        // parseInt throws on any non-numeric id, before photoList is cleared.
        Set<Integer> favIds = favs.stream()
                .map(CrewIdMapper::getId)
                .map(Integer::parseInt)
                .collect(Collectors.toSet());
        crewList.clear();
        Set<Integer> seen = new HashSet<>();
        for (CrewCredit c : credits) {
            if (!favIds.contains(c.getId())) continue;
            // Set.add returns false for an id already kept, so only the first credit per id
            // survives, in input order.
            if (seen.add(c.getId())) crewList.add(c);
        }
        updateEmptyState();
    }


    /**
     * Fetches the person for selectedTab in the stored language and binds each field once a
     * successful, non-empty response arrives.
     */
    public final void bindPersonDetails() {
        MovieService apiService = ApiClient.getClient(this).create(MovieService.class);
        progressBar.setVisibility(View.VISIBLE);
        personInfo = apiService.getPersonDetails(selectedTab, LocaleStore.API_KEY,
                LocaleStore.getLanguage(this));
        personInfo.enqueue(new Callback<PersonDetails>() {
            private int retries;

            @Override
            public void onResponse(Call<PersonDetails> call,
                                   Response<PersonDetails> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        personInfo = call.clone();
                        personInfo.enqueue(this);
                    }
                    return;
                }

                // With no body, nothing is bound and no scroll listener is added.
                if (response.body() == null) return;

                appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // verticalOffset runs from minus the scroll range up to 0, so a zero sum means
                    // fully collapsed. For example, a range of 300 with an offset of -300 shows
                    // the title and toolbar.
                    if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                        if (response.body().getName() != null) {
                            collapsingToolbar.setTitle(response.body().getName());
                        } else collapsingToolbar.setTitle("");
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        collapsingToolbar.setTitle("");
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                });

                // Load profile image
                Glide.with(PersonDetailActivity.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/w500/" + response.body().getProfilePath())
                        .placeholder(R.drawable.ic_user_placeholder)
                        .listener(
                                new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model,
                                                                Target<Bitmap> target, boolean isFirstResource) {
                                        // The spinner is hidden whether the image loads or fails.
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                                    {
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                        .into(personImage);
                if (response.body().getName() != null) {
                    titleText.setText(response.body().getName());
                } else titleText.setText("");
                setNameText(PersonDetailActivity.this, response.body().getDateOfBirth());
                // A blank or missing place of birth leaves the view's existing text unchanged.
                if (response.body().getPlaceOfBirth() != null && !response
                        .body().getPlaceOfBirth().trim().isEmpty()) {
                    durationText.setText(response.body().getPlaceOfBirth());
                }

                if (response.body().getBiography() != null && !response
                        .body().getBiography().trim().isEmpty()) {
                    // The biography heading and expand control appear only for non-blank text and
                    // otherwise keep their layout visibility.
                    ratingText.setVisibility(View.VISIBLE);
                    extraText.setVisibility(View.VISIBLE);
                    genreText.setText(response.body().getBiography());
                    extraText.setOnClickListener(v -> {
                        genreText.setMaxLines(Integer.MAX_VALUE); // Expand to full text
                        // The expand control is hidden after one tap because nothing collapses the
                        // text again.
                        extraText.setVisibility(View.GONE);
                    });
                }
                invokeLoadPersonCasts(PersonDetailActivity.this, response.body().getId());
                setPageIndex(PersonDetailActivity.this, response.body().getId());
            }

            @Override
            public void onFailure(Call<PersonDetails> call, Throwable t) {
            }
        });
    }


    /**
     * Shows the age only for a non-blank "yyyy-MM-dd" birthday; otherwise the subtitle is left as
     * it was.
     */
    public final void displayAge(String birthday) {
         if (birthday != null && !birthday.trim().isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");

                    try {
                        Date birthdate = formatter.parse(birthday);
                        Calendar now = Calendar.getInstance();
                        // Subtracts calendar years only, ignoring month and day, so "1990-12-31"
                        // gives 34 throughout 2024.
                        int age = now.get(Calendar.YEAR) - Integer.parseInt(formatterYear.format(birthdate));
                        subtitleText.setText(String.valueOf(age));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
    }

    public final void loadPersonCasts(Integer personId) {

        creditsCall = ApiClient.getClient(this).create(MovieService.class).getMovieCastsOfPerson(personId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));

        creditsCall.enqueue(new Callback<CastCredits>() {
            private int retries;

            @Override
            public void onResponse(Call<CastCredits> call, Response<CastCredits> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        setGalleryAdapter(PersonDetailActivity.this, call.clone());
                        getGalleryAdapter(PersonDetailActivity.this).enqueue(this);
                    }
                    return;
                }
                // An empty body still loads the person details, so the screen fills without
                // credits.
                if (response.body() == null || response.body().getCasts() == null) {
                    loadPersonDetails(PersonDetailActivity.this);
                    return;
                }
                List<CrewCredit> casts = response.body().getCasts();
                // When false, the new credits are appended to the existing list instead of
                // replacing it.
                if (!Defaults.replaceOnLoad) {
                    getCastList(PersonDetailActivity.this).addAll(casts);
                } else {
                    setCastList(PersonDetailActivity.this, casts);
                }
                // The details load only after the cast list has been updated.
                loadPersonDetails(PersonDetailActivity.this);
            }

            @Override
            public void onFailure(Call<CastCredits> call, Throwable t) {

            }
        });
    }


    public final void loadPersonCasts2(Integer personId) {
        this.mediaInfo = ((MovieService) ApiClient.getClient(this).create(MovieService.class)).getTVCastsOfPerson(personId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        this.mediaInfo.enqueue(new Callback() {
            private int retries;

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up. A Retrofit Call runs only once, so the retry needs the
                    // clone; passing this keeps the same handling for the retried response.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        PersonDetailActivity.this.mediaInfo = call.clone();
                        PersonDetailActivity.this.mediaInfo.enqueue(this);
                    }
                    return;
                }
                // A missing body or cast list still refreshes the view, so it shows whatever
                // the TV list already holds.
                if (response.body() == null || ((CastCredits) response.body()).getCasts() == null) {
                    PersonDetailActivity.this.updateEmptyState();
                    return;
                }
                // As with the movie credits: without the flag the results append; with it the
                // list is narrowed to the shows stored locally.
                if (!Defaults.replaceOnLoad) {
                    PersonDetailActivity.this.crewList.addAll(((CastCredits) response.body()).getCasts());
                } else {
                    setKnownForList(PersonDetailActivity.this, ((CastCredits) response.body()).getCasts());
                }
                PersonDetailActivity.this.updateEmptyState();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    public final void refreshCastsView() {
        // biographyText is only shown here, never hidden.
        if (!this.castList.isEmpty()) {
            this.biographyText.setVisibility(View.VISIBLE);
        }
        this.crewAdapter.notifyDataSetChanged();
    }
}
