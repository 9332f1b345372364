/*
 * Shows where one movie or TV show can be watched, using the id and type passed in the fragment
 * arguments. onCreate reads those arguments, and onCreateView builds the list and, when online,
 * starts an asynchronous Retrofit request chosen by type. The response is narrowed to the user's
 * region, and its free, subscription, rent and buy entries are tagged and appended to
 * providerItems for the adapter. An empty region, a failed call or an error response shows a
 * message overlay instead. Each callback checks isAdded first, because it can run after the
 * fragment has left.
 */
package app.player2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import app.servers.ServerAdapter;
import app.util2.LastItemSpacingDecoration;
import app.util2.NetworkChecker;

import com.vallevex.showtimehub.R;

import model.ContextColors;
import model.Provider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AddonFragment extends Fragment {
    public String videoId;
    public String mediaType;
    public CoordinatorLayout coordinatorLayout;
    public TextView noItemText;
    public RecyclerView providerList;
    public ProgressBar progressBar;
    public ServerAdapter providerAdapter;
    /**
     * The same instance is passed to ServerAdapter and is cleared and refilled in place, never
     * reassigned.
     */
    public final List<Provider> providerItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null without arguments, and onCreateView then starts no request.
        if (getArguments() != null) {
            videoId = getArguments().getString("videoID");
            mediaType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_watch_providers, container, false);
        bindViews(rootView);

        // Initialize RecyclerView
        providerAdapter = new ServerAdapter(getContext(), providerItems);
        providerList.setLayoutManager(new LinearLayoutManager(getContext()));
        providerList.setAdapter(providerAdapter);
        providerList.setNestedScrollingEnabled(true);

        // Set spacing for the last item
        providerList.addItemDecoration(new LastItemSpacingDecoration(15));

        NetworkChecker networkChecker = new NetworkChecker(getContext());

        if (networkChecker.isNetworkAvailable()) {
            // Show loading state while data is being fetched
            progressBar.setVisibility(View.VISIBLE);
            // The type is matched case-insensitively, and any value other than movie or tvshow
            // starts no request.
            if (mediaType != null && mediaType.equalsIgnoreCase("movie")) {
                loadProviders(videoId, true);
            } else if (mediaType != null && mediaType.equalsIgnoreCase("tvshow")) {
                loadProviders(videoId, false);
            }
        } else {
            // On the offline path the progress bar's visibility is left unchanged.
            noItemText.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void loadProviders(String id, boolean isMovie) {
        MovieService service = ApiClient.getClient(getContext()).create(MovieService.class);
        // The endpoint depends on isMovie, but both return the same ContextColors shape, so one
        // callback handles either.
        Call<ContextColors> call = isMovie
                ? service.getMovieProviders(id, LocaleStore.API_KEY)
                : service.getTvShowProvider(id, LocaleStore.API_KEY);

        call.enqueue(new Callback<ContextColors>() {
            @Override
            public void onResponse(Call<ContextColors> call, Response<ContextColors> response) {
                // The answer can arrive after the user has left; a detached fragment has no context.
                if (!isAdded()) return;

                // Hide progress bar once the response arrives
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    // The isAdded check above guarantees requireContext has a context. A null
                    // result means the response has no entry for the stored region.
                    ContextColors.CountryProviders countryProviders = response.body().getCountryProviders(LocaleStore.getRegion(requireContext()));
                    if (countryProviders != null) {
                        setCountryProviders(countryProviders);
                    } else {
                        hideContent();
                    }
                } else {
                    hideContent();
                }
            }

            @Override
            public void onFailure(Call<ContextColors> call, Throwable t) {
                if (!isAdded()) return;
                hideContent();
            }
        });
    }


    private void hideContent() {
        showNoProviders();
    }

    private void setCountryProviders(ContextColors.CountryProviders countryProviders) {
        displayProviders(countryProviders);
    }

    private void displayProviders(ContextColors.CountryProviders countryProviders) {
        // Clearing first keeps a second load from duplicating entries.
        providerItems.clear();
        String tmdbLink = countryProviders.getLink();

        // The call order sets the list order. For example, two subscription entries and one rent
        // entry give three items, subscription first. Every item gets the same link, taken from
        // the country entry.
        addProviders(countryProviders.getFree(), "Free", tmdbLink);
        addProviders(countryProviders.getFlatrate(), "Subscription", tmdbLink);
        addProviders(countryProviders.getRent(), "Rent", tmdbLink);
        addProviders(countryProviders.getBuy(), "Buy", tmdbLink);

        // If no providers are available, show the no-providers message
        if (providerItems.isEmpty()) {
            showNoProviders();
        } else {
            // Hiding the overlay uncovers the list.
            coordinatorLayout.setVisibility(View.GONE);
            providerAdapter.notifyDataSetChanged();
        }
    }

    private void addProviders(List<Provider> providers, String type, String link) {
        if (providers != null) {
            for (Provider provider : providers) {
                provider.setServiceType(type);
                provider.setLink(link);
                providerItems.add(provider);

                // Refresh the list on the UI thread after each added provider
                getActivity().runOnUiThread(this::scheduleRefresh);
            }
        }
    }

    public final void scheduleRefresh() {
        if (!isAdded()) {
            return;
        }
        providerAdapter.notifyDataSetChanged();
        // The progress bar hides two seconds after each refresh. hideProgressBar checks isAdded
        // again because the fragment may detach during the delay.
        new android.os.Handler().postDelayed(this::hideProgressBar, 2000);
    }

    private void hideProgressBar() {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    private void showNoProviders() {
        // The same message is used for an empty region, an unsuccessful response and a network
        // failure.
        noItemText.setText(getResources().getString(R.string.region_no_providers));
        progressBar.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * These ids belong to fragment_watch_providers. The lookups must run before any other method
     * touches these fields.
     */
    private void bindViews(View rootView) {
        coordinatorLayout = rootView.findViewById(R.id.coordinator_lyt);
        noItemText = rootView.findViewById(R.id.tv_noitem);
        providerList = rootView.findViewById(R.id.serversWP);
        progressBar = rootView.findViewById(R.id.progressLine);
    }
}
