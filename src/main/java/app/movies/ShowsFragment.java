package app.movies;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;

import im.ActionButton;
import app.api.MovieService;
import app.servers.PosterAdapter;

public class ShowsFragment extends Fragment {

    /**
     * Static, so every ShowsFragment instance shares one value that outlives any single fragment;
     * it stays null until assigned.
     */
    public static String baseUrl;

    public MovieService bottomNav;
    public static String imageBaseUrl;
    public static String apiKey;
    public static String posterSize;
    public static String logoSize;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public CoordinatorLayout coordinator;
    public TextView emptyView;
    public RelativeLayout loadingLayout;
    public RelativeLayout errorLayout;

    public ActionButton favouriteButton;
    public ActionButton searchButton;
    public ActionButton sortButton;
    public ActionButton filterButton;
    public ActionButton menuButton;

    public List items;

    /**
     * These lists are final: the reference never changes, so code holding one sees later additions
     * and removals.
     */
    public final List cachedShows = new ArrayList<>();
    public final List selectedShows = new ArrayList<>();

    public final List pendingShows = new ArrayList<>();
    public final List visibleShows = new ArrayList<>();

    /**
     * Not final, unlike the lists above, so the whole list may be replaced.
     */
    public ArrayList displayedShows = new ArrayList<>();

    public String searchQuery = "";
    public String genreFilter = "";
    public String countryCode = "";
    public String language = "";
    /**
     * Both sort orders take the form field.direction.
     */
    public String defaultSortOrder = "popularity.desc";
    public String airDateSortOrder = "first_air_date.desc";
    public int itemsPerPage = 0;
    public int currentPage = 0;
    public int totalPages = 0;
    public int lastVisibleItem = 0;
    public int scrollOffset = 0;
    public PosterAdapter adapter;

}
