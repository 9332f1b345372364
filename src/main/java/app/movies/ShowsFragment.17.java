package app.movies;

import androidx.fragment.app.Fragment;
import com.vallevex.showtimehub.R;

import app.config.LocaleStore;
import fg.MovieResponse;
import app.api.ApiClient;
import app.api.MovieService;

import im.Call2;
import im.Callback2;
import im.Response2;
import java.util.ArrayList;
import java.util.Calendar;

public class ShowsFragment extends Fragment {

    /**
     * Success here means a usable body arrived; the callback fires only after the lists are
     * updated.
     */
    public void fetchProviders(SuccessCallback callback) {
        MovieService apiService = ApiClient.getClient(requireContext()).create(MovieService.class);
        searchButton = apiService.getTvShowsProviders(LocaleStore.API_KEY, LocaleStore.getLanguage(requireContext()), countryCode);
        searchButton.enqueue(new Callback2() {
            @Override
            public void onResponse(Call2 call2, Response2 response) {
                // Unsuccessful responses re-send a clone of the call with this same callback,
                // repeating until one succeeds or fails outright.
                if (!response.isSuccessful()) {
                    // retry the request with a fresh copy of the call
                    call = call2.clone();
                    call.enqueue(this);
                    return;
                }

                // A null body or results leaves both lists untouched and skips the callback.
                if (response.body() == null || ((MovieResponse) response.body()).getResults() == null) return;

                itemList.clear();
                itemListBackup = ((MovieResponse) response.body()).getResults();
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailure(Call2 call, Throwable t) {
                // Failures only log; the callback is not invoked.
                t.printStackTrace();
            }
        });
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * The cached list is reused only if its first entry is the default filter and it holds the
     * current year as text.
     */
    public ArrayList<String> getSelectedFilters() {
        if (displayedShows != null
                && !displayedShows.isEmpty()
                && displayedShows.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))
                && ((String) displayedShows.get(0)).equals(getResources().getString(R.string.default_filter))) {
            return displayedShows;
        }

        return buildFilterOptions();
    }

}
