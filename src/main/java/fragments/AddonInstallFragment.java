/*
 * Shows the add-on store tab. It reads a comma-separated list of manifest URLs from remote
 * defaults, requests each manifest through the add-on API client, and adds a row for each
 * successful answer. The hosting AddonsActivity parses each manifest into an Addon and saves a
 * chosen URL, so the fragment works only inside that activity. Every change to the addons list is
 * followed by an adapter notify call.
 */
package fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.AddonsActivity;

import java.util.ArrayList;
import java.util.List;

import app.addon.AddonAdapter;
import app.api.ApiClient;
import app.api.StreamService;
import app.trakt.watchlist.AddonCallback;
import app.util2.Defaults;
import models.Addon;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "Store" tab of the add-on manager: the add-ons whose manifest URLs the remote setting
 * Defaults.addonsStore lists (comma-separated), each with an install button.
 */
public class AddonInstallFragment extends Fragment {
    public final List<Addon> addons = new ArrayList<>();
    public AddonAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addons, container, false);
        recyclerView = view.findViewById(R.id.addonsRecycler);
        progressBar = view.findViewById(R.id.addonsProgress);
        emptyText = view.findViewById(R.id.addonsEmpty);
        emptyText.setText(R.string.addons_store_empty);

        adapter = new AddonAdapter(addons, new AddonCallback(requireContext()), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // loadStore uses adapter, progressBar and emptyText, so it runs only after they are set
        // above.
        loadStore();
        return view;
    }

    /** Fetches each listed manifest; the rows appear in the order the answers arrive. */
    public final void loadStore() {
        // Clearing first makes a reload start from an empty list, so rows from an earlier load
        // aren't repeated.
        addons.clear();
        adapter.notifyDataSetChanged();
        List<String> urls = new ArrayList<>();
        // Blank entries are dropped and spaces trimmed. For example, " a.json, ,b.json" yields two
        // URLs, while an empty setting shows the empty text and sends no request.
        for (String url : Defaults.addonsStore.split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        emptyText.setVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);
        // The spinner shows while requests are out, and the first answer, success or failure,
        // hides it.
        progressBar.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);

        StreamService service = ApiClient.getStremioClient().create(StreamService.class);
        for (String url : urls) {
            service.getAddonDetails(url).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // An answer can arrive after the fragment has left its activity. Returning
                    // here keeps requireActivity from throwing IllegalStateException.
                    if (!isAdded()) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    // A non-2xx status or an empty body adds no row and shows no message.
                    if (response.isSuccessful() && response.body() != null) {
                        addons.add(((AddonsActivity) requireActivity()).parseAddonDetails(response.body(), url));
                        // Only the new last position is announced, so existing rows are not
                        // rebound.
                        adapter.notifyItemInserted(addons.size() - 1);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed request is only logged. The other manifests keep loading, and no
                    // row appears for this one.
                    Log.e("AddonInstallFragment", "Store add-on not reachable: " + url, t);
                    if (isAdded()) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /** Redraws the rows, so each shows whether it is installed now. */
    public void refresh() {
        // adapter is null until onCreateView has run, so an earlier call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Installs the add-on from this manifest URL through the add-on manager. */
    public void setAddonUrl(String url) {
        ((AddonsActivity) requireActivity()).saveAddonUrl(url, false);
    }
}
