package app.player2;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;
import java.util.List;

import app.addon.StreamServerAdapter;
import app.trakt.watchlist.AddonCallback;

import app.api.StreamService;

public class StreamFragment extends Fragment {
    public StreamServerAdapter apiService;
    public StreamService dataSource;
    public boolean adWatched = false;

    public TextView titleView;

    /**
     * Ends in a slash, so anything appended should begin with the next path segment, not another
     * slash.
     */
    public final String baseUrl = "https://api.themoviedb.org/3/tv/";
    public RecyclerView episodeList;
    /**
     * Raw lists hold untyped elements, so every read needs a cast and nothing stops mixed types.
     */
    public List seasons = new ArrayList<>();
    public List episodes = new ArrayList<>();

    public AddonCallback imageLoader;
    /**
     * Starts true, so a new fragment counts as loading before any request has run.
     */
    public boolean isLoading = true;
    public boolean isLastPage = false;
    public int page = 0;
    public final int pageSize = 2;

    public CoordinatorLayout rootLayout;
    public CardView cardView;
    public String videoUrl;
    public String imdbId;
    public String tmdbId;
    public String adUnitId;
    public String showTitle;
    public String posterPath;
    public String overview;
    public String releaseDate;
    public RewardedAd rewardedAd;

    public ProgressBar progressBar;

    // Reads the current page counter of the given fragment.
    public static int pageOf(StreamFragment fragment) {
        // Throws NullPointerException when fragment is null.
        return fragment.page;
    }
}
