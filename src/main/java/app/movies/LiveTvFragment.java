package app.movies;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.channels.CategoryAdapter;
import app.channels.ChannelAdapter;

import model.Category;
import model.Channel;

import com.vallevex.showtimehub.R;

import app.util2.AdBannerLoader;
import app.util2.Defaults;
import app.util2.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class LiveTvFragment extends Fragment {

    public TextView pageTitleText;
    public CoordinatorLayout coordinatorLayout;
    public TextView noItemText;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public RelativeLayout adContainer;
    public RecyclerView channelRecyclerView;
    public JsonObjectRequest channelsRequest;
    /**
     * categories holds Category entries and backs categoryAdapter; channels holds the flat Channel
     * list for channelAdapter. Both adapters keep these same list objects, so the lists are only
     * cleared and refilled, never replaced.
     */
    public final List categories = new ArrayList();
    public final List channels = new ArrayList();
    /**
     * Keys are Integer values parsed from each channel's id string; the category lookup boxes its
     * int ids to Integer, so the keys match. A repeated id keeps only the last channel here, while
     * the channels list holds both.
     */
    public final Map channelsById = new HashMap();
    public ChannelAdapter channelAdapter;
    public CategoryAdapter categoryAdapter;
    public RequestQueue requestQueue;

    // Shows each enabled banner in the ad container
    private void showBanners() {
        // The flags are checked one by one, so every enabled network adds its banner to the same
        // adAdContainer and more than one banner can show at once.
        if (Defaults.showAdmobBanners) {
            AdBannerLoader.showGoogleBanner(getActivity(), adContainer);
        }

        if (Defaults.showStartappBanners) {
            AdBannerLoader.showStartAppBanner(getActivity(), adContainer);
        }

        if (Defaults.showApplovinBannerAds) {
            AdBannerLoader.showAppLovinBanner(getActivity(), adContainer);
        }

        if (Defaults.showZenvovelBanners) {
            AdBannerLoader.showZenvovelBanner(getActivity(), adContainer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting it replaces any other system UI flags on the decor view.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.mColorPrimary));
        // The root is inflated with no parent, so its layout params come from the fragment
        // container when it is attached rather than from this call.
        return inflater.inflate(R.layout.fragment_live_tv, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize UI components
        bindViews(view);


        pageTitleText.setText(getResources().getString(R.string.app_tv));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A channels answer or error that comes after the user left is not delivered.
        if (channelsRequest != null) channelsRequest.cancel();
    }

    /**
     * With a null body this is a GET of the channels JSON, and Volley calls parseChannels or
     * handleError on the main thread. Each call builds a new request queue and keeps only the
     * newest request in channelsRequest, which onDestroyView cancels.
     */
    public final void loadChannels() {
        channelsRequest = new JsonObjectRequest(
                Defaults.channelsJsonUrl,
                null,
                response -> parseChannels(response),
                error -> handleError(error)
        );
        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(channelsRequest);
    }


    /**
     * Runs on first creation and again on every retry, so it must stay repeatable. It rebinds the
     * views, swaps in fresh adapters over the same shared lists, and starts a new load when the
     * network is up.
     */
    public final void bindViews(View view) {

        pageTitleText = view.findViewById(R.id.page_title_tv);

        swipeRefresh = view.findViewById(R.id.swipe_layout);

        progressBar = view.findViewById(com.zenvovel.ads.R.id.progressBar);

        adContainer = view.findViewById(com.zenvovel.ads.R.id.adView);

        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);

        noItemText = view.findViewById(R.id.tv_noitem);

        // The bar stays visible until parseChannels, handleError or the offline branch below hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(50);

        // set OnRefreshListener
        swipeRefresh.setOnRefreshListener(() -> onRefresh(view));

        channelRecyclerView = view.findViewById(R.id.recyclerView);

        channelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        categoryAdapter = new CategoryAdapter(getContext(), categories);
        channelAdapter = new ChannelAdapter(getContext(), channels, true);
        // Empty placeholder adapter until the data is loaded
        channelRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });

        // Offline, no request and no banners are started, and the no-internet message stays until
        // a swipe refresh runs this method again.
        boolean isNetworkAvailable = new NetworkChecker(getContext()).isNetworkAvailable();
        if (isNetworkAvailable) {
            loadChannels();
            showBanners();
        } else {
            noItemText.setText(getResources().getString(R.string.no_internet));
            progressBar.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            setLoadingVisible(false);
        }
    }

    // Helper method to parse channels data
    public final void parseChannels(JSONObject response) {
        try {
            JSONArray channelArray = response.getJSONArray("channels");

            for (int i = 0; i < channelArray.length(); i++) {
                JSONObject channelObj = channelArray.getJSONObject(i);

                // A channel missing any of the three keys is skipped without error, so later
                // channels still load.
                if (channelObj.has("id") && channelObj.has("channelName") && channelObj.has("channelImage")) {

                    Channel channel = new Channel();

                    channel.setId(channelObj.getString("id"));

                    channel.setChannelName(channelObj.getString("channelName"));

                    channel.setChannelImage(channelObj.getString("channelImage"));

                    channelsById.put(Integer.valueOf(channel.getId()), channel);
                    channels.add(channel);
                }
            }

            // Categories are optional. Without them, or with an empty array, categories stays
            // empty and the grid branch below is taken.
            if (response.has("categories")) {
                JSONArray categoryArray = response.getJSONArray("categories");
                if (categoryArray.length() > 0) {
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject categoryObj = categoryArray.getJSONObject(i);

                        Category category = new Category();

                        category.setTitle(categoryObj.getString("title"));

                        List<Channel> categoryChannels = new ArrayList<>();

                        JSONArray channelIds = categoryObj.getJSONArray("channelIds");

                        // Ids with no matching channel are dropped. For channels 1 and 2 and
                        // channelIds [2, 5], the category gets only channel 2.
                        for (int j = 0; j < channelIds.length(); j++) {
                            int channelId = channelIds.getInt(j);
                            Channel channel = (Channel) channelsById.get(channelId);
                            if (channel != null) {
                                categoryChannels.add(channel);
                            }
                        }

                        // A category whose ids matched nothing is left out entirely rather than
                        // shown empty.
                        if (!categoryChannels.isEmpty()) {
                            category.setChannels(categoryChannels);
                            categories.add(category);
                        }
                    }
                }
            }

            if (!categories.isEmpty()) {
                // Each branch sets its own layout manager because the list view and the grid need
                // different ones, and the last load may have used the other.
                channelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                channelRecyclerView.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
            } else {
                channelRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                channelRecyclerView.setAdapter(channelAdapter);
                channelAdapter.notifyDataSetChanged();
            }

            // A message left by an earlier failed or offline load goes with the loaded list.
            coordinatorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            setLoadingVisible(false);

        } catch (JSONException e) {
            e.printStackTrace();
            // Channels or categories added before the failing entry stay in the lists. The message
            // appears only when no category was built.
            if (categories.isEmpty()) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                noItemText.setText(getResources().getString(R.string.no_item_found));
            }
            progressBar.setVisibility(View.GONE);
            setLoadingVisible(false);
        }
    }

    public final void handleError(VolleyError error) {
        VolleyLog.e("Error:", error.getMessage());

        // Like the parse failure path, the error text appears only when categories is empty.
        // Otherwise the list already shown stays in place.
        if (categories.isEmpty()) {
            coordinatorLayout.setVisibility(View.VISIBLE);
            noItemText.setText(getResources().getString(R.string.no_item_found));
        }
        progressBar.setVisibility(View.GONE);
        setLoadingVisible(false);
    }

    public final void onRefresh(View view) {
        reloadChannels(view);
    }

    public final void onRetry(View view) {
        // Reinitialize views for any content
        bindViews(view);
    }

    /**
     * Clears all three collections and notifies both adapters so rows are not bound to stale
     * items. The rebind, and with it the new fetch, runs about 100 ms later on the main thread.
     */
    public final void reloadChannels(View view) {
        categories.clear();
        channels.clear();
        channelsById.clear();
        categoryAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> onRetry(view), 100);
    }

    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            swipeRefresh.setRefreshing(true);
        } else {
            // Hiding waits about 500 ms, so a very quick load still shows the refresh spinner
            // briefly.
            new Handler().postDelayed(() -> hideRefreshing(), 500);
        }
    }

    public final void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }
}
