package app.movies;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;

import app.servers.PosterAdapter;
import app.util2.NetworkChecker;
import app.api.ApiClient;
import app.api.MovieService;

public class ShowsFragment extends Fragment {

        private void initViews(View view) {

            progressBar = view.findViewById(com.zenvovel.ads.R.id.progressBar);
            errorLayout = view.findViewById(com.zenvovel.ads.R.id.adView);
            swipeRefresh = view.findViewById(R.id.swipe_layout);
            coordinator = view.findViewById(R.id.coordinator_lyt);
            emptyView = view.findViewById(R.id.tv_noitem);
            loadingLayout = view.findViewById(R.id.filter_btn);
            loadingLayout.setOnClickListener(this::onRetryClick);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            // Shows a half-filled bar, 50 of 100.
            progressBar.setProgress(50);
            // The service is built before any load below runs.
            moviesBottomNav = ApiClient.getClient(requireContext()).create(MovieService.class);

            recyclerView = view.findViewById(R.id.recyclerView);
            shows = new ArrayList<>();

            PosterAdapter adapter = new PosterAdapter(getContext(), shows);
            recyclerView.setAdapter(adapter);

            // Three columns per row in the poster grid.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the list is scrolled near its end
                    if (!isLoading && !isLastPage) {
                        // The prefetch starts five items before the end: with 40 items, first
                        // visible 30 and 6 visible, 36 >= 35 triggers a load. The page index is
                        // advanced before refreshItems runs, so that call sees the next page
                        // number.
                        if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount - 5) {
                            nextIndex++;
                            refreshItems();
                        }
                    }
                }
            });

            // When offline, no first page is requested and the message is shown instead. The loads
            // after this check still run either way.
            if (new NetworkChecker(getContext()).isNetworkAvailable()) {
                loadShows();
            } else {
                emptyView.setText(getResources().getString(R.string.no_internet));
                progressBar.setVisibility(View.GONE);
                coordinator.setVisibility(View.VISIBLE);
            }
            swipeRefresh.setOnRefreshListener(this::reloadYears);
            runStartupChecks();
            loadTvGenres();
            loadRegions();
            loadLanguages();
            fetchProviders(null);

        }
}
