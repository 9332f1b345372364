package app.movies;

import android.view.View;
import android.widget.ProgressBar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.network.PendingCall;
import app.servers.PosterAdapter;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;
import java.util.List;

public class ShowsFragment extends Fragment {

    private static final int ITEMS_PER_PAGE = 15;

    public static PendingCall accessSetPendingCall(ShowsFragment fragment,
            PendingCall call) {
        fragment.pendingCall = call;
        return call;
    }

    public static boolean accessHasPage(ShowsFragment fragment, int page) {
        return fragment.hasPage(page);
    }

    public static List accessShows(ShowsFragment fragment) {
        return fragment.shows;
    }

    public static PosterAdapter accessAdapter(ShowsFragment fragment) {
        return fragment.adapter;
    }

    public static ProgressBar accessProgressBar(ShowsFragment fragment) {
        return fragment.progressBar;
    }

    public static SwipeRefreshLayout accessSwipeRefresh(ShowsFragment fragment) {
        return fragment.swipeRefresh;
    }

    /**
     * Each filter field must be non-null, since isEmpty is called on all of them.
     */
    private boolean hasContent() {
        return !genreFilter.isEmpty() ||
               !language.isEmpty() ||
               !tag.isEmpty() ||
               !countryCode.isEmpty()||
               !searchQuery.isEmpty();
    }

    private void showPage2(List results) {
        sortResults(results, airDateSortOrder);
        int totalResults = results.size();
        // Pages are 1-based: with 22 results, page 2 covers indices 15 to 21 because endIndex is
        // clamped to 22.
        int startIndex = (currentPage2 - 1) * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, totalResults);

        // Only page 1 replaces the list; later pages append to what is already shown.
        if (currentPage2 == 1) {
            shows.clear();
        }
        if (totalResults == 0) {
            emptyView.setText(getString(R.string.no_item_found));
            coordinator.setVisibility(View.VISIBLE);
        } else {
            coordinator.setVisibility(View.GONE);
        }

        // A page past the end adds nothing and only sets isLoading.
        if (startIndex >= totalResults) {

            isLoading = true;
        } else {

            List pageResults = new ArrayList<>(
                results.subList(startIndex, endIndex));
            shows.addAll(pageResults);
            adapter.notifyDataSetChanged();

            // Also set when this page reaches the last result.
            if (endIndex >= totalResults ) isLoading = true;

        }
        active = false;
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

}
