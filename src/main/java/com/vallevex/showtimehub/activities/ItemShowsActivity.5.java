package com.vallevex.showtimehub.activities;

import android.view.MenuItem;
import android.view.View;
import app.config.LocaleStore;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import model.Contexts;
import model.Provider;
import model.Request2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;
import java.util.List;

public class ItemShowsActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each stored call is cancelled so no network work outlives the activity.
        if (requestCall != null) requestCall.cancel();
        if (pageCall != null) pageCall.cancel();
        if (listCall != null) listCall.cancel();
        if (detailCall != null) detailCall.cancel();
        if (providerCall != null) providerCall.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    // Shows the next page of 15 entries from the full result list.
    public final void appendNextPage(List source) {
        int total = source.size();
        // pageSize works as a 1-based page number: page 3 of 40 entries gives start 30 and end 40.
        int start  = (pageSize - 1) * 15;
        int end = Math.min(start + 15, total);

        // Past the end. Only on the first page does this mean the result is empty, so the message
        // appears just then.
        if (start >= total) {
            if (pageSize == 1) {
                textView.setText(getString(R.string.no_item_found));
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
            refreshing = true;
            return;
        }

        // subList is a view backed by source, so it is copied before being added.
        List newPage = new ArrayList<>(source.subList(start, end));
        // The first page replaces whatever the list held before.
        if (pageSize == 1) items.clear();

        items.addAll(newPage);
        adapter.notifyDataSetChanged();

        if (end < total) {
            pageSize++;
        } else {
            // Last entry shown: refreshing is set instead of advancing pageSize.
            refreshing = true;
        }
    }

    // Collects the flat-rate provider ids of a show for the user's region; an empty list on any failure.
    public final void loadProviderIds(String iTypeTvShow, final Request2 request) {
        Call<Contexts> call = tracker.getTvShowProvider(iTypeTvShow, LocaleStore.PREFS_NAME);
        call.enqueue(new Callback<Contexts>() {
            @Override
            public void onResponse(Call<Contexts> call, Response<Contexts> response) {
                if (response.isSuccessful() && response.body() != null) {

                    Contexts.CountryProviders cp = response.body().getCountryProviders(LocaleStore.getRegion(ItemShowsActivity.this));
                    List<Integer> ids = new ArrayList<>();
                    // A missing region entry or flat-rate list gives an empty list, the same as a
                    // failed call.
                    if (cp != null && cp.getFlatrate() != null) {
                        for (Provider p : cp.getFlatrate()) {
                            ids.add(p.getProviderId());
                        }
                    }
                    // The request always receives a non-null list, whether the call succeeds or
                    // fails.
                    request.onProviderIdsFetched(ids);
                } else {
                    request.onProviderIdsFetched(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<Contexts> call, Throwable t) {
                request.onProviderIdsFetched(new ArrayList<>());
            }
        });
    }

}
