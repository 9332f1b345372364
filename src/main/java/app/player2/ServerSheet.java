/*
 * Fetches streaming providers for one movie or TV show from a Retrofit service and lists those for
 * the device's region in a bottom sheet. newInstance packs the arguments into a Bundle and shows
 * the sheet; onCreate reads them back, and onCreateView binds the views, hands the items list to
 * the adapter and starts the request when a network is available. The response callback fills
 * items through setCountryProviders, which tags each provider with its tier and the region link,
 * or it shows a message overlay when nothing usable comes back. Each change to items is followed
 * by a notifyDataSetChanged call on the adapter.
 */
package app.player2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import model.ContextColors;
import model.Provider;
import app.servers.ServerAdapter;
import app.util2.NetworkChecker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallevex.showtimehub.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerSheet extends BottomSheetDialogFragment {

    /**
     * Refilled in tier order Free, Subscription, Rent, Buy, and cleared before each refill.
     */
    public final List<Provider> items = new ArrayList<>();
    public ServerAdapter adapter;
    /**
     * Read from the arguments in onCreate; type selects the movie or tvshow endpoint, and any
     * other value starts no request.
     */
    public String videoId, title, type;
    public int seasonNo, episodeNo;
    public RecyclerView serverRecycler;
    public TextView noItemText;
    public CoordinatorLayout coordinatorLayout;


    private void bindViews(View v) {
        coordinatorLayout = v.findViewById(R.id.coordinator_lyt);
        noItemText = v.findViewById(R.id.tv_noitem);
        serverRecycler = v.findViewById(R.id.serverRv);
    }

    /**
     * Arguments travel in a Bundle so the FragmentManager can restore them if it re-creates the
     * sheet; the keys must match those read in onCreate.
     */
    public static void newInstance(FragmentManager fragmentManager, String videoId, String type, String
            title, int season, int episode) {

        Bundle bundle = new Bundle();
        bundle.putString("videoID", videoId);
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putInt("seasonNo", season);
        bundle.putInt("episodeNo", episode);


        ServerSheet sheet = new ServerSheet();
        sheet.setArguments(bundle);

        sheet.show(fragmentManager, sheet.getTag());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog2);

        // Without arguments, the string fields stay null and the ints stay 0.
        if (getArguments() != null) {
            videoId = getArguments().getString("videoID");
            type = getArguments().getString("type");
            seasonNo = getArguments().getInt("seasonNo");
            episodeNo = getArguments().getInt("episodeNo");
            title = getArguments().getString("title");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstance);

        View contentView = View.inflate(getContext(), R.layout.dialog_server, null);
        dialog.setContentView(contentView);

        // Remove background from bottom sheet
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(null);
        }

        // Remove dialog background
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both dimensions are MATCH_PARENT so the transparent window can span the whole
            // screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        View v = layoutInflater.inflate(R.layout.dialog_server, viewGroup, false);

        bindViews(v);

        adapter = new ServerAdapter(getContext(), items);
        serverRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        serverRecycler.setAdapter(adapter);
        serverRecycler.setNestedScrollingEnabled(true);

        // Offline, no request is made; the no-internet text shows in the overlay and the list
        // stays empty.
        if (new NetworkChecker(getContext()).isNetworkAvailable()) {
            // The comparison ignores case, so "Movie" and "MOVIE" also pick the movie endpoint.
            if (type.equalsIgnoreCase("movie")) {
                loadProviders(videoId, true);
            } else if (type.equalsIgnoreCase("tvshow")) {
                loadProviders(videoId, false);
            }
        } else {
            noItemText.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // The dialog already exists here because DialogFragment builds it in onCreateDialog before
        // it asks for the content view.
        Window window = getDialog().getWindow();
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return v;
    }

    /**
     * Example: free holds 1 provider, flatrate holds 2 and rent and buy are null, giving 3 items;
     * the first is tagged "Free" and the next two "Subscription".
     */
    public final void setCountryProviders(ContextColors.CountryProviders countryProviders) {
        items.clear();
        String link = countryProviders.getLink();
        addProviders(countryProviders.getFree(), "Free", link);
        addProviders(countryProviders.getFlatrate(), "Subscription", link);
        addProviders(countryProviders.getRent(), "Rent", link);
        addProviders(countryProviders.getBuy(), "Buy", link);

        // Empty only when every tier list is null or empty.
        if (items.isEmpty()) {
            showNoProviders();
        } else {
            // Hides the message overlay so the filled list is visible.
            coordinatorLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    public final void addProviders(List<Provider> list, String type, String link) {
        // A missing tier contributes nothing.
        if (list == null) return;

        for (Provider p : list) {
            p.setServiceType(type);
            p.setLink(link);
            items.add(p);
            // One refresh is posted per provider, so a tier with 3 providers posts 3 refreshes;
            // each one checks isAdded when it runs.
            getActivity().runOnUiThread(this::refreshAdapter);
        }
    }

    public final void loadProviders(String videoId, boolean isMovie) {

        MovieService service = ApiClient.getClient(getContext()).create(MovieService.class);
        Call<ContextColors> call = isMovie
                ? service.getMovieProviders(videoId, LocaleStore.API_KEY)
                : service.getTvShowProvider(videoId, LocaleStore.API_KEY);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched here.
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<ContextColors> call, Response<ContextColors> response) {
                // The answer can arrive after the user has left; a detached fragment has no context.
                if (!isAdded()) return;

                if (response.isSuccessful() && response.body() != null) {
                    ContextColors watchProviders = response.body();
                    // Only the entry for the device's region is used; null means the response
                    // holds no data for that region.
                    ContextColors.CountryProviders countryProviders = watchProviders.getCountryProviders(LocaleStore.getRegion(requireContext()));

                    if (countryProviders != null) {
                        setCountryProviders(countryProviders);
                    } else {
                        showNoProviders();
                    }
                } else {
                    showNoProviders();
                }
            }

            @Override
            public void onFailure(Call<ContextColors> call, Throwable t) {
                // Same detach guard as onResponse, since a failure can also arrive late.
                if (!isAdded()) return;
                showNoProviders();
            }
        });
    }

    public final void refreshAdapter() {
        // A posted refresh may run after the sheet is dismissed, so it is skipped once the
        // fragment is detached.
        if (isAdded()) adapter.notifyDataSetChanged();
    }

    /**
     * Shared by empty results, a missing region, error responses and network failures, so all of
     * these show the same region message.
     */
    public final void showNoProviders() {
        noItemText.setText(getResources().getString(R.string.region_no_providers));
        serverRecycler.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
    }
}
