/*
 * Keeps the add-on list in a RecyclerView and switches between that list and an empty message.
 * onCreateView finds the views, builds an AddonAdapter over the shared addons list and fills the
 * list once. refreshInstalled reads the stored add-ons again through AddonCallback.getList and
 * replaces the contents of the shared list in place, so the adapter sees the change. showLoading
 * and refreshAddons bracket a manifest fetch: the first shows the progress bar, and the second
 * hides it and reloads the list.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.R;

import java.util.ArrayList;
import java.util.List;

import app.addon.AddonAdapter;
import app.trakt.watchlist.AddonCallback;
import models.Addon;

/**
 * The "Installed" tab of the add-on manager: the installed add-ons, each with an uninstall button.
 */
public class AddonSettingsFragment extends Fragment {
    /**
     * The adapter holds this same list object, so the list is cleared and refilled and never
     * reassigned.
     */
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
        emptyText.setText(R.string.no_addons_installed);

        // The adapter must exist before refreshInstalled runs below, because that method returns
        // at once while adapter is null.
        adapter = new AddonAdapter(addons, new AddonCallback(requireContext()), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshInstalled();
        return view;
    }

    /** Shown while an add-on's manifest is being fetched. */
    public void showLoading() {
        // The progress bar is null until onCreateView has run, so a call made that early does
        // nothing.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /** Ends the loading state and shows the list as stored. */
    public void refreshAddons() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        refreshInstalled();
    }

    /** Reloads the installed add-ons from the store. */
    public void refreshInstalled() {
        // Before onCreateView, or once the fragment is detached and has no context, there is
        // nothing to fill, so the call does nothing.
        if (adapter == null || getContext() == null) {
            return;
        }
        addons.clear();
        // Each call makes a new AddonCallback and reads the current store, so no list is cached
        // between calls.
        addons.addAll(new AddonCallback(requireContext()).getList());
        adapter.notifyDataSetChanged();
        // An empty store hides the list and shows the "no add-ons installed" text; a non-empty
        // store does the reverse.
        if (addons.isEmpty()) {
            onAddonsEmpty();
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method is public and uses emptyText and recyclerView without null checks, so it needs
     * onCreateView to have run.
     */
    public void onAddonsEmpty() {
        emptyText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
