package app.player2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.vallevex.showtimehub.R;

import app.addon.StreamServerAdapter;
import app.util2.LastItemSpacingDecoration;
import app.util2.NetworkChecker;
import app.trakt.watchlist.AddonCallback;

import app.api.ApiClient;
import app.api.StreamService;

/**
 * Shows a no-network or no-addon state, or hides content and starts an ID lookup.
 */
public class StreamFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stremio, container, false);
        initViews(view);

        apiService = new StreamServerAdapter(seasons);
        episodeList.setLayoutManager(new LinearLayoutManager(getContext()));
        episodeList.setAdapter(apiService);
        episodeList.setNestedScrollingEnabled(true);
        episodeList.addItemDecoration(new LastItemSpacingDecoration(15));

        imageLoader = new AddonCallback(getContext());

        ensureListReady();

        dataSource = ApiClient.getStremioClient()
                .create(StreamService.class);

        cardView.setOnClickListener(this::openAddons);

        // Set before any lookup starts, so adapter results reach handleServerResult.
        apiService.setCallback(this::handleServerResult);

        NetworkChecker checker = new NetworkChecker(getContext());
        if (checker.isNetworkAvailable()) {
            // An empty episodes list makes no request.
            if (episodes.isEmpty()) {
                showNoAddons();
            } else {
                hideContent();
                progressBar.setVisibility(View.VISIBLE);
                // Matching ignores case; any type other than movie or tvshow starts no lookup, so
                // the progress bar stays visible.
                if (mediaType.equalsIgnoreCase("movie")) {
                    searchForImdbId(title, "movie");
                } else if (mediaType.equalsIgnoreCase("tvshow")) {
                    fetchExternalIds(seriesTitle);
                }
            }
        } else {
            showNoInternet();
        }
        return view;
    }

}
