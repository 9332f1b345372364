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
    public int personId;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public CardView cardView;
    public ImageView personImage;
    public ProgressBar progressBar;
    public TextView nameText;
    public TextView ageText;
    public TextView biographyText;
    public ImageButton backButton;
    public TextView birthplaceText;
    public TextView bioHeaderText;
    public TextView castText;
    public TextView readMoreText;
    public RecyclerView tvCastRecycler;
    public List tvCastList;
    public CastAdapter castAdapter;
    public TextView tvCastText;
    public RecyclerView castRecycler;
    public List castList;
    public CastAdapter2 tvCastAdapter;
    public Call personCall;
    public Call tvCastCall;
    public Call castCall;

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

    public static Call accessPersonCall(PersonDetailActivity activity) {
        return activity.personCall;
    }

    // Stores the call on the activity and hands it back to the caller.
    public static Call assignPersonCall(PersonDetailActivity activity, Call call) {
        activity.personCall = call;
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


    /**
     * Every helper dereferences activity, so a null activity throws NullPointerException. The
     * id, null included, reaches loadPersonTvCasts unchanged.
     */
    public static void invokeLoadPersonTvCasts(PersonDetailActivity activity,
            Integer personId) {
        activity.loadPersonTvCasts(personId);
    }

    public static CollapsingToolbarLayout getCollapsingToolbar(PersonDetailActivity activity) {
        return activity.collapsingToolbar;
    }

    public static Toolbar getToolbar(PersonDetailActivity activity) {
        return activity.toolbar;
    }

    public static Call getCastCall(PersonDetailActivity activity) {
        return activity.castCall;
    }

    /**
     * Stores call in castCall and returns the same reference, so a caller can assign and use it
     * in one expression. getCastCall reads it back.
     */
    public static Call setCastCall(PersonDetailActivity activity,
            Call call) {
        activity.castCall = call;
        return call;
    }

    public static void invokeRefreshCastsView(PersonDetailActivity activity) {
        activity.refreshCastsView();
    }

    public static List getCastList(PersonDetailActivity activity) {
        return activity.castList;
    }

    /**
     * castList is not assigned here. The list goes to loadMovieCredits, so getCastList reflects it
     * only if that method updates castList.
     */
    public static void invokeLoadMovieCredits(PersonDetailActivity activity,
            List list) {
        activity.loadMovieCredits(list);
    }

    public static Call getTvCastCall(PersonDetailActivity activity) {
        return activity.tvCastCall;
    }

    /**
     * Same pattern for tvCastCall, which getTvCastCall returns.
     */
    public static Call setTvCastCall(PersonDetailActivity activity,
            Call call) {
        activity.tvCastCall = call;
        return call;
    }

    public static void invokeRefreshTvCastsView(PersonDetailActivity activity) {
        activity.refreshTvCastsView();
    }

    public static ImageView getPersonImage(PersonDetailActivity activity) {
        return activity.personImage;
    }

    public static List getTvCastList(PersonDetailActivity activity) {
        return activity.tvCastList;
    }

    /**
     * tvCastList, read by getTvCastList, is not assigned here. The list goes to loadShowCredits.
     */
    public static void invokeLoadShowCredits(PersonDetailActivity activity,
            List list) {
        activity.loadShowCredits(list);
    }

    public static ProgressBar getLoadingSpinner(PersonDetailActivity activity) {
        return activity.progressBar;
    }

    public static TextView getNameText(PersonDetailActivity activity) {
        return activity.nameText;
    }

    /**
     * The text goes to displayAge, and nameText is not touched.
     */
    public static void invokeDisplayAge(PersonDetailActivity activity,
            String s) {
        activity.displayAge(s);
    }


    // Static accessors that give outside code access to the activity's private views.
    public static TextView getCastText(PersonDetailActivity activity) {
        return activity.castText;
    }

    public static TextView getBioHeaderText(PersonDetailActivity activity) {
        return activity.bioHeaderText;
    }

    public static TextView getBiographyText(PersonDetailActivity activity) {
        return activity.biographyText;
    }

    public static TextView getReadMoreText(PersonDetailActivity activity) {
        return activity.readMoreText;
    }

    /**
     * Rows arrive later in the callback, which gets this activity, the caller's list and the
     * fetched rows cast to List.
     */
    private void loadShowCredits(List list) {
        AppDatabase.getInstance(getApplicationContext())
                .getTvShowDao().getAllShows()
                .observe(this,
                rows -> deliverCrewCredits(this, list, (List) rows));
    }

    private void loadMovieCredits(List list) {
        AppDatabase.getInstance(this)
                .getMovieDao().getAllMovies()
                .observe(this,
                rows -> deliverCastCredits(this, list, (List) rows));
    }

    private void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Each ad flag is checked on its own, so any mix can run; banner, interstitial and native are
     * shown, while rewarded and app-open are only loaded.
     */
    private void loadAds() {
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

    private void refreshTvCastsView() {
        // Only ever makes the TV cast header visible; with an empty list its visibility stays as it was,
        // and the adapter is refreshed either way.
        if (!tvCastList.isEmpty())
            tvCastText.setVisibility(View.VISIBLE);
        tvCastAdapter.notifyDataSetChanged();
    }


    // This method occurs when the class is created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        setSupportActionBar(toolbar = findViewById(R.id.toolbar));
        setTitle("");

        // the person to show is passed in by the caller
        personId = getIntent().getIntExtra("person_id", -1);
        // -1 is the default when the intent carries no "person_id", so it marks a missing id,
        // and the activity closes without setting up or loading anything.
        if (personId == -1){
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
        nameText = findViewById(R.id.text_view_name_cast_detail);
        ageText = findViewById(R.id.text_view_age_cast_detail);
        birthplaceText = findViewById(R.id.text_view_birthplace_cast_detail);
        backButton = findViewById(R.id.image_button_back_cast_detail);
        backButton.setOnClickListener(view -> onClickBack(view));

        //bio
        bioHeaderText = findViewById(R.id.text_view_bio_header_person_detail);
        biographyText = findViewById(R.id.text_view_bio_person_detail);
        readMoreText = findViewById(R.id.text_view_read_more_person_detail);
        castText = findViewById(R.id.text_view_movie_cast_person_detail);

        //movie credits
        castRecycler = findViewById(R.id.recycler_view_movie_cast_person_detail);
        // Both credit lists start empty, so the rows show nothing until they are filled.
        castList = new ArrayList<>();
        castAdapter = new CastAdapter(this, castList);
        castRecycler.setAdapter(castAdapter);
        // Credits scroll sideways in a single row.
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //tv credits
        tvCastText = findViewById(R.id.text_view_tv_cast_person_detail);
        tvCastRecycler = findViewById(R.id.recycler_view_tv_cast_person_detail);
        tvCastList = new ArrayList<>();
        tvCastAdapter = new CastAdapter2(this, tvCastList);
        tvCastRecycler.setAdapter(tvCastAdapter);
        tvCastRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        NetworkChecker checker = new NetworkChecker(this);
        boolean isConnected = checker.isNetworkAvailable();
        // Without a network, nothing is loaded. The texts stay as laid out and both rows stay
        // empty, and onCreate makes no later attempt.
        if (isConnected){
            bindPersonDetails();
            loadAds();
        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests never started stay null, so each is cancelled only if present.
        if (personCall != null) personCall.cancel();
        if (castCall != null) castCall.cancel();
        if (tvCastCall != null) tvCastCall.cancel();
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
        // parseInt throws on any non-numeric id, before tvCastList is cleared.
        Set<Integer> favIds = favs.stream()
                .map(CrewIdMapper::getId)
                .map(Integer::parseInt)
                .collect(Collectors.toSet());
        tvCastList.clear();
        Set<Integer> seen = new HashSet<>();
        for (CrewCredit c : credits) {
            if (!favIds.contains(c.getId())) continue;
            // Set.add returns false for an id already kept, so only the first credit per id
            // survives, in input order.
            if (seen.add(c.getId())) tvCastList.add(c);
        }
        refreshTvCastsView();
    }


    /**
     * Fetches the person for personId in the stored language and binds each field once a
     * successful, non-empty response arrives.
     */
    public final void bindPersonDetails() {
        MovieService apiService = ApiClient.getClient(this).create(MovieService.class);
        progressBar.setVisibility(View.VISIBLE);
        personCall = apiService.getPersonDetails(personId, LocaleStore.API_KEY,
                LocaleStore.getLanguage(this));
        personCall.enqueue(new Callback<PersonDetails>() {
            private int retries;

            @Override
            public void onResponse(Call<PersonDetails> call,
                                   Response<PersonDetails> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        personCall = call.clone();
                        personCall.enqueue(this);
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
                    nameText.setText(response.body().getName());
                } else nameText.setText("");
                invokeDisplayAge(PersonDetailActivity.this, response.body().getDateOfBirth());
                // A blank or missing place of birth leaves the view's existing text unchanged.
                if (response.body().getPlaceOfBirth() != null && !response
                        .body().getPlaceOfBirth().trim().isEmpty()) {
                    birthplaceText.setText(response.body().getPlaceOfBirth());
                }

                if (response.body().getBiography() != null && !response
                        .body().getBiography().trim().isEmpty()) {
                    // The biography heading and expand control appear only for non-blank text and
                    // otherwise keep their layout visibility.
                    bioHeaderText.setVisibility(View.VISIBLE);
                    readMoreText.setVisibility(View.VISIBLE);
                    biographyText.setText(response.body().getBiography());
                    readMoreText.setOnClickListener(v -> {
                        biographyText.setMaxLines(Integer.MAX_VALUE); // Expand to full text
                        // The expand control is hidden after one tap because nothing collapses the
                        // text again.
                        readMoreText.setVisibility(View.GONE);
                    });
                }
                invokeLoadPersonCasts(PersonDetailActivity.this, response.body().getId());
                invokeLoadPersonTvCasts(PersonDetailActivity.this, response.body().getId());
            }

            @Override
            public void onFailure(Call<PersonDetails> call, Throwable t) {
            }
        });
    }


    /**
     * Shows the age only for a non-blank "yyyy-MM-dd" birthday; otherwise the age text is left as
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
                        ageText.setText(String.valueOf(age));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
    }

    public final void loadPersonCasts(Integer personId) {

        castCall = ApiClient.getClient(this).create(MovieService.class).getMovieCastsOfPerson(personId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));

        castCall.enqueue(new Callback<CastCredits>() {
            private int retries;

            @Override
            public void onResponse(Call<CastCredits> call, Response<CastCredits> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        setCastCall(PersonDetailActivity.this, call.clone());
                        getCastCall(PersonDetailActivity.this).enqueue(this);
                    }
                    return;
                }
                // An empty body still refreshes the cast row, so it shows what the list already
                // holds.
                if (response.body() == null || response.body().getCasts() == null) {
                    invokeRefreshCastsView(PersonDetailActivity.this);
                    return;
                }
                List<CrewCredit> casts = response.body().getCasts();
                // When false, the new credits are appended to the existing list instead of
                // replacing it.
                if (!Defaults.replaceOnLoad) {
                    getCastList(PersonDetailActivity.this).addAll(casts);
                } else {
                    invokeLoadMovieCredits(PersonDetailActivity.this, casts);
                }
                // The row is refreshed only after the cast list has been updated.
                invokeRefreshCastsView(PersonDetailActivity.this);
            }

            @Override
            public void onFailure(Call<CastCredits> call, Throwable t) {

            }
        });
    }


    public final void loadPersonTvCasts(Integer personId) {
        this.tvCastCall = ApiClient.getClient(this).create(MovieService.class).getTVCastsOfPerson(personId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        this.tvCastCall.enqueue(new Callback() {
            private int retries;

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up. A Retrofit Call runs only once, so the retry needs the
                    // clone; passing this keeps the same handling for the retried response.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        PersonDetailActivity.this.tvCastCall = call.clone();
                        PersonDetailActivity.this.tvCastCall.enqueue(this);
                    }
                    return;
                }
                // A missing body or cast list still refreshes the view, so it shows whatever
                // the TV list already holds.
                if (response.body() == null || ((CastCredits) response.body()).getCasts() == null) {
                    PersonDetailActivity.this.refreshTvCastsView();
                    return;
                }
                // As with the movie credits: without the flag the results append; with it the
                // list is narrowed to the shows stored locally.
                if (!Defaults.replaceOnLoad) {
                    PersonDetailActivity.this.tvCastList.addAll(((CastCredits) response.body()).getCasts());
                } else {
                    invokeLoadShowCredits(PersonDetailActivity.this, ((CastCredits) response.body()).getCasts());
                }
                PersonDetailActivity.this.refreshTvCastsView();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    public final void refreshCastsView() {
        // castText is only shown here, never hidden.
        if (!this.castList.isEmpty()) {
            this.castText.setVisibility(View.VISIBLE);
        }
        this.castAdapter.notifyDataSetChanged();
    }
}
