package com.vallevex.showtimehub.activities;

import android.view.MenuItem;
import android.view.View;
import app.config.LocaleStore;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import model.ContextColors;
import model.Provider;
import model.ProvidersCallback;
import net.Call2;
import net.Callback2;
import net.Response2;

import java.util.ArrayList;
import java.util.List;

public class ItemMovieActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (errorDialog != null) {
            errorDialog.cancel();
        }
        if (emptyDialog != null) {
            emptyDialog.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        if (emptyView != null) {
            emptyView.cancel();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


  // Shows the next page of 15 items; marks the end once no further page remains.
  public final void appendPage(List allMovies) {
    int totalItems = allMovies.size();//get total size of list
    // Page numbers start at 1, so page 3 covers indexes 30 to 44, and endIndex clamps the last
    // page to the list size.
    int startIndex = (currentPage - 1) * 15;
    int endIndex = Math.min(startIndex + 15, totalItems);
    // Reached for an empty list or a page past the end; only an empty first page shows the
    // no-items message.
    if (startIndex >= totalItems) {
        if (currentPage == 1) {
            titleText.setText(getString(R.string.no_item_found));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        loading = true;
        return;
    }

    // Copies the slice so movieList holds no view backed by allMovies.
    List pageMovies = new ArrayList<>(allMovies.subList(startIndex, endIndex));

    // The first page replaces any earlier results instead of appending to them.
    if (currentPage == 1) {
        movieList.clear();
    }

    movieList.addAll(pageMovies);
    adapter.notifyDataSetChanged();

    if (endIndex < totalItems) {
        currentPage++;
    } else {
        loading = true;
    }
}

    public final void loadMovieProviders(String movieId, ProvidersCallback callback) {
        settings.getMovieProviders(movieId, LocaleStore.PREFS_NAME).enqueue(new Callback2<ContextColors>() {
            @Override
            public void onResponse(Call2<ContextColors> call, Response2<ContextColors> response) {

                if (response.isSuccessful() && response.body() != null) {
                    ContextColors.CountryProviders activeCountryProviders =
                            response.body().getCountryProviders(LocaleStore.getRegion(ItemMovieActivity.this));

                     // Only flatrate providers for the stored region are collected.
                     List<Integer> providerIds = new ArrayList<>();
                        if (activeCountryProviders != null && activeCountryProviders.getFlatrate() != null) {

                            for (Provider provider : activeCountryProviders.getFlatrate()) {
                                providerIds.add(provider.getProviderId());
                            }
                        }
                        // The callback always gets a list; a failed call, an error response and a
                        // region without providers all yield an empty one.
                        callback.onProviderIdsFetched(providerIds);

                } else {
                    callback.onProviderIdsFetched(new ArrayList<>());
                }
            }
            @Override
            public void onFailure(Call2<ContextColors> call, Throwable t) {
                callback.onProviderIdsFetched(new ArrayList<>());
            }
        });
    }
}
