package app.movies;
import androidx.fragment.app.Fragment;

import app.network.Call2;
import app.network.Response2;
import app.network.Callback2;
import java.util.List;

import app.config.LocaleStore;
import app.api.ApiClient;
import app.api.MovieService;
import app.media2.GenreResults;

public class ShowsFragment extends Fragment {

    private void loadRegions() {
        MovieService api = ApiClient.getClient(requireContext()).create(MovieService.class);
        String sv = LocaleStore.PREFS_NAME;
        // The pending call is kept so that a failed response can be retried with a clone of it.
        (regionsCall = api.getRegionsList(sv)).enqueue(new Callback2() {
            @Override
            public void onResponse(Call2 call, Response2 response) {
                // Only a response that arrived with an error status is retried. Transport failures
                // go to onFailure and are only logged.
                if (!response.isSuccessful()) {

                    // The same callback is enqueued again, and no attempt count or delay is kept
                    // here.
                    retryLoadRegions(ShowsFragment.this, call.clone());
                    getSecondItem(ShowsFragment.this).enqueue(this);
                    return;
                }
                // A missing body leaves the pending items unchanged and is not retried.
                if (response.body() == null) return;
                setPendingItems(ShowsFragment.this, (List) response.body());
            }

            @Override
            public void onFailure(Call2 call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void loadTvGenres() {
        MovieService api = ApiClient.getClient(requireContext()).create(MovieService.class);
        String sv = LocaleStore.PREFS_NAME;
        String language = LocaleStore.getLanguage(requireContext());
        (tvGenresCall = api.getTVGenresList(sv, language)).enqueue(new Callback2<GenreResults>() {
            @Override
            public void onResponse(Call2<GenreResults> call, Response2<GenreResults> response) {
                if (!response.isSuccessful()) {

                    retryLoadTvGenres(ShowsFragment.this, call.clone());
                    getFirstItem(ShowsFragment.this).enqueue(this);
                    return;
                }
                if (response.body() == null) return;
                // A missing body or a missing genre list both leave the current items untouched.
                if(response.body().getGenreResults() == null) return;
                setItems(ShowsFragment.this, response.body().getGenreResults());
            }

            @Override
            public void onFailure(Call2<GenreResults> call, Throwable t) {
                // Transport failures are logged without a retry or clearing the genre list.
                t.printStackTrace();
            }
        });
    }
}
