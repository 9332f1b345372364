package app.movies;

import android.util.Log;
import androidx.fragment.app.Fragment;

import fg.ContextColors;
import fg.Provider;
import fg.Request2;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import im.Call2;
import im.Callback2;
import im.Response2;
import java.util.ArrayList;
import java.util.List;

public class ShowsFragment extends Fragment {

    /**
     * Calls back exactly once per request: with the flat-rate provider ids for the stored region,
     * or with an empty list on an unsuccessful response or a failure.
     */
    private void fetchProviderIds(String showId, Request2 callback) {
        apiService.getTvShowProvider(showId, LocaleStore.PREFS_NAME).enqueue(new Callback2<ContextColors>() {
            @Override
            public void onResponse(Call2<ContextColors> call,
                                   Response2<ContextColors> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ContextColors.CountryProviders countryProviders =
                            response.body().getCountryProviders(LocaleStore.getRegion(requireContext()));
                    List<Integer> providerIds = new ArrayList<>();
                    // A region with no entry, or one without flat-rate providers, still reports
                    // success with an empty list.
                    if (countryProviders != null && countryProviders.getFlatrate() != null) {
                        for (Provider provider : countryProviders.getFlatrate()) {
                            providerIds.add(provider.getProviderId());
                        }
                    }
                    callback.onProviderIdsFetched(providerIds);
                } else {
                    new StringBuilder("No provider IDs found for show ID: ").append(showId);
                    callback.onProviderIdsFetched(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call2<ContextColors> call,
                                  Throwable t) {
                Log.e("ShowsFragment", "Error fetching provider IDs for show ID: " + showId, t);
                callback.onProviderIdsFetched(new ArrayList<>());
            }
        });
    }

    private void loadLanguages() {
        MovieService api = ApiClient.getClient(requireContext()).create(MovieService.class);
        languagesCall = api.getLanguagesList(LocaleStore.PREFS_NAME);
        languagesCall.enqueue(new Callback2() {
            @Override
            public void onResponse(Call2 call,
                                   Response2 response) {
                // Only unsuccessful responses are retried, using a clone stored as the current
                // languages call before it is enqueued; transport failures just print the stack
                // trace.
                if (!response.isSuccessful()) {
                    // retry
                    setLanguagesCall(ShowsFragment.this, call.clone());
                    getLanguagesCall(ShowsFragment.this).enqueue(this);
                    return;
                }
                List body = (List) response.body();
                // A successful response with no body leaves the languages as they were.
                if (body == null) return;

                setLanguages(ShowsFragment.this, body);
            }

            @Override
            public void onFailure(Call2 call,
                                  Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
