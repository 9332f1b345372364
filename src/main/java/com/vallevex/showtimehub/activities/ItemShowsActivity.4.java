package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;

import app.servers.PosterAdapter;
import app.servers.ProviderAdapter;

import base.BaseActivity;

import app.util2.NetworkChecker;
import app.book.ActivityRunner;
import app.api.ApiClient;
import app.api.MovieService;

/**
 * Grid list of TV shows whose mode comes from the Intent: a genre id sets type -2, a non-empty
 * "showIds" list sets -3, and otherwise "type_view_all_tv_shows" is used.
 */
public class ItemShowsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_shows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "shows_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Intent
        Intent intent = getIntent();
        // -1 marks that no type extra was passed.
        type = intent.getIntExtra("type_view_all_tv_shows", -1);
        int categoryId = intent.getIntExtra("genre_id", -1);
        String categoryName = intent.getStringExtra("genre_name");
        // A genre id overrides any passed type.
        if (categoryId != -1) {
            type = -2;
            setTitle(categoryName + " TV Shows");
        }

        // API service
        apiService = (MovieService) ApiClient.getClient(this).create(MovieService.class);

        // Retrieve the list of show IDs passed from the calling activity
        showIds = getIntent().getIntegerArrayListExtra("showIds");

        // Retrieve the title from the category name passed via the Intent
        String categoryNames = getIntent().getStringExtra("categoryName");

        // This check runs after the genre check, so a non-empty ID list wins over a genre and sets
        // type -3.
        if (showIds != null && !showIds.isEmpty()) {
            if (categoryNames != null && !categoryNames.isEmpty()) {
                // Set the activity title to the category name
                setTitle(categoryNames);
            }

            // Custom type for shows given by their IDs
            type = -3;

            // Load the shows by their IDs
            ActivityRunner.execute(this, isReady -> fetchShowsByIds(isReady));
        }

        // Finish the activity if no type was passed
        if (type == -1) {
            finish();  // Close the activity if no valid input is provided
        }

        // Only types 1 to 6 set a title here; -2 and -3 keep the title set above.
        switch (type) {
            case 1:
                setTitle(R.string.airing_today_tv_shows);
                break;
            case 2:
                setTitle(R.string.on_the_air_tv_shows);
                break;
            case 3:
                setTitle(R.string.popular_tv_shows);
                break;
            case 4:
                setTitle(R.string.top_rated_tv_shows);
                break;
            case 5:
                setTitle(R.string.tv_shows_providers);
                break;
            case 6:
                // Without "provider_name" the default title stays.
                String serviceId = intent.getStringExtra("provider_name");
                if (serviceId == null) {
                    break;
                }
                setTitle("TV Shows On " + serviceId);
                break;
            default:
                break;
        }

        // Initialize views
        adView = findViewById(R.id.adView);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        noItem = findViewById(R.id.tv_noitem);
        recyclerView = findViewById(R.id.recycler_view_view_all);
        items = new ArrayList<>();
        movieProviders = new ArrayList<>();
        adappter = new PosterAdapter(this, items);
        providerAdapter = new ProviderAdapter(this, movieProviders, true);
        recyclerView.setAdapter(adappter);
        // Three posters per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private void showProgress(boolean visible) {
                if (visible) {
                    reload(ItemShowsActivity.this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                // Get the total number of items in view_all interface
                int totalItemCount = gridLayoutManager.getItemCount();
                // Get the number of the last visible child view in view_all interface
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                int threshold = 5;

                // Once the adapter holds more items than getTotal reports, the loaded flag is
                // cleared and the new count becomes the index, so the next page can be requested.
                if (getLoaded(ItemShowsActivity.this)) {
                    if (totalItemCount > getTotal(ItemShowsActivity.this)) {
                        setLoaded(ItemShowsActivity.this, false);
                        setIndex(ItemShowsActivity.this, totalItemCount);
                    }
                }
                // If not loading, load the next page
                if (!getLoaded(ItemShowsActivity.this)) {
                    // Loads when the items left past the first visible one fit within the last
                    // visible position plus 5. For example, 30 items with positions 12 to 20
                    // visible gives 18 <= 25, so it loads.
                    int visibleThreshold = lastVisibleItem + threshold;
                    if ((totalItemCount - firstVisibleItemPosition) <= visibleThreshold) {
                        if (getPosition(ItemShowsActivity.this) == -3) {
                            ActivityRunner.execute(ItemShowsActivity.this, visible -> showProgress(visible));
                        } else {
                            setSeasonNumber(ItemShowsActivity.this, getPosition(ItemShowsActivity.this));
                        }
                        // Setting the flag stops later scroll events from requesting again until
                        // the item count grows.
                        setLoaded(ItemShowsActivity.this, true);
                    }
                }
            }
        });

        // Shows the no-internet text instead of loading when there is no network.
        if (new NetworkChecker(this).isNetworkAvailable()) {
            loadShows(type);
            loadAds();
        } else {
            noItem.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }
}
