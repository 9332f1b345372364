package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.book.ActivityRunner;
import app.servers.Badge;
import app.servers.WatchProviderAdapter;
import app.util2.NetworkChecker;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallevex.showtimehub.R;

import java.util.ArrayList;

public class ItemMovieActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_movies);
        setSupportActionBar(findViewById(R.id.toolbar));

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "movies_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().ʻˋיٴـᐧˋיˎʼـˎʻᵢˎـﹳﹳʽʿᐧˎʿʿˎˊٴיﾞʿʻٴᵔﾞˎﾞᵢˋˎٴˋˊˎٴʼˈʻٴٴᵢᵢʻﹳٴˊʽᵢﾞˈʻᵔˎٴˊˋʼﾞˋᵎʾٴʻﾞᵎʿٴʻᵢﹳיˈˎʻﹳʾⁱˈᵎיˋˑˎᵔٴᵎᵔـﹳʿٴ(true);
        }
        Intent intent = getIntent();
        pageNumber = intent.getIntExtra("type_view_all_movies", -1);
        int genreId = intent.getIntExtra("genre_id", -1);
        String genreName = intent.getStringExtra("genre_name");
        if (genreId != -1) {
            // -2 marks a genre listing and replaces any list type passed alongside the genre id.
            pageNumber = -2;
            setTitle(genreName + " Movies");
        }

        settings = ApiClient.getClient(this).create(MovieService.class);

        {
            favorites = getIntent().getIntegerArrayListExtra("movieIds");
            String categoryName = getIntent().getStringExtra("categoryName");
            if (favorites != null && !favorites.isEmpty()) {
                // The category title is applied only when present, so the default title stays
                // otherwise.
                if (categoryName != null && !categoryName.isEmpty()) {
                    setTitle(categoryName);
                }
                // A non-empty id list overrides both the list type and the genre, so these ids are
                // shown instead of a paged category.
                pageNumber = -3;
                ActivityRunner.run(this, flag -> updateEmptyView(flag));
            }
        }

        // -1 means neither a list type, a genre nor an id list arrived, so the screen closes.
        if (pageNumber == -1)
            finish();
        switch (pageNumber) {
            case 1:
                setTitle(R.string.now_showing_movies);
                break;
            case 2:
                setTitle(R.string.popular_movies);
                break;
            case 3:
                setTitle(R.string.upcoming_movies);
                break;
            case 4:
                setTitle(R.string.top_rated_movies);
                break;
            case 5:
                setTitle(R.string.movies_providers);
                break;
            // Without a provider name the title is left unchanged.
            case 6: {
                String providerName = intent.getStringExtra("provider_name");
                if (providerName != null) setTitle("Movies On " + providerName);
                break;
            }
        }
        adView = (RelativeLayout) findViewById(R.id.adView);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_lyt);
        titleText = (TextView) findViewById(R.id.tv_noitem);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_view_all);
        movieList = new ArrayList<>();
        pendingItems = new ArrayList<>();
        adapter = new Badge(this, movieList);
        loader = new WatchProviderAdapter(this, pendingItems, true);


        recyclerView.setAdapter(adapter);
        // Three columns per row; the scroll math above counts items, not rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.ʻˈᵎٴˎᵢˋˋʻⁱٴˎﹳʻٴיᵔᵔˈʻʽᵢʻᵔـٴˈـיʻᐧᵢᐧˋʽˈˎʻᵔˎˎٴˊˋיٴⁱˈʻʼˊʼʼﾞـˎʻٴˎᵔʾʼٴٴʻʽʻˋʼʾʿʼˋˈˋᵎᵔﾞˋיˎᵔיˑˎˋיٴٴˑـʾʻٴʻٴٴᵔᵎˎ(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int visibleItemCount = layoutManager.ʻـˎʿˈﾞʼٴـʻʽٴˎٴיˑʼˎᵎٴʿˑˎٴﾞⁱʻʼᵔˊٴᵔˊٴʼٴיٴʾⁱـⁱʼـʻٴـˋˋʻיˎᵎˈﾞᵔـʻˑᵎᵢˋʽʻᵢᵔʻˈʼʽˋˎٴⁱˈᵎﾞיʼﾞיʼˎˎʽᵢˋˎיʻᵎﾞᵢʾˊٴـᵔˊʽ();
                int totalItemCount = layoutManager.ʻʻˎˈʿˎٴـٴᵔˋʻᵢיᵔˋˋٴˈʻʼﹳﾞٴייʼˈʻʽʿʼˋיʻٴˋﹳˋˊˈˈʽˎʿᵎᐧﾞᵢˋٴـˎˎٴיˑᐧﹳייᵢᵔˎˑᵢˎʼʼﾞˑٴʻʻٴˑٴˎﾞˈˈˈᵔˎˑﹳˈˋˋﾞᵔᐧʾʾˎᵎʿʾٴʿ();
                int pastVisibleItems = layoutManager.ˈᐧʻʻﾞˊˎʽˊᵔᵔʼـᵢᵎʼˎʻᐧٴʼʻˋיٴٴˋᵎﾞʽʻʻˎٴᐧٴʼˋٴﹳʼʻˎʽᵢˎـᵔⁱיˑʼﾞﾞˎˎʼˎﾞˈٴـᵢʻᵎٴᵔˎʾˊﾞʽʻٴٴᵔˈʾʻʾˈʼٴʻʿʿﾞʻˎٴיᵢˎיˋٴˈⁱʻᐧ();
                // The loading flag clears only after the item count grows past the last recorded
                // total, so a page that adds nothing never triggers another request.
                if (isLoading(ItemMovieActivity.this) && (totalItemCount > getPreviousTotal(ItemMovieActivity.this))) {
                    setLoading(ItemMovieActivity.this, false);
                    setPreviousTotal(ItemMovieActivity.this, totalItemCount);
                }
                // Load the next page once the end of the list comes near
                if (!isLoading(ItemMovieActivity.this)) {
                    // Requests the next page once the unseen tail is within 5 items of the scroll
                    // position; e.g. total 60, visible 12, first visible 44 gives 48 <= 49, so it
                    // loads.
                    if ((totalItemCount - visibleItemCount) <= (pastVisibleItems + 5)) {
                        // The id-list mode (-3) is fed through ActivityRunner; every other mode
                        // requests by its page count.
                        if (getPageCount(ItemMovieActivity.this) == -3) {
                            ActivityRunner.run(ItemMovieActivity.this, this::handleResult);
                        } else {
                            setSelectedIndex(ItemMovieActivity.this, getPageCount(ItemMovieActivity.this));
                        }
                        setLoading(ItemMovieActivity.this, true);
                    }
                }
            }

            public final void handleResult(boolean flag) {
                if (flag) {
                    refreshView(ItemMovieActivity.this);
                }
            }
        });

        // Offline, nothing is requested; only the no-internet message is shown.
        if (new NetworkChecker(this).isConnected()) {
            loadMoviesByCategory(pageNumber);
            applyConfig();

        } else {

            titleText.setText(getString(R.string.no_internet));

            coordinatorLayout.setVisibility(View.VISIBLE);

        }


    }


}
