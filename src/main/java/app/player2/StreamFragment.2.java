package app.player2;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vallevex.showtimehub.R;
import addon.AdRequest2;
import links.DownloadLink;
import imdb.ImdbInfo;

public class StreamFragment extends Fragment {
    private static final String TAG = "IMDB_ID";
    private static final String SERVER_AD_TAG = "ServerAd";

    /**
     * Returns the value it stores, so the call can be used as an expression.
     */
    public static int setPage(StreamFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static boolean setLoading(StreamFragment fragment, boolean loading) {
        fragment.isLoading = loading;
        return loading;
    }

    public static RewardedAd setRewardedAd(StreamFragment fragment, RewardedAd ad) {
        fragment.rewardedAd = ad;
        return ad;
    }

    public static boolean isAdWatched(StreamFragment fragment) {
        return fragment.adWatched;
    }

    public static boolean setAdWatched(StreamFragment fragment, boolean watched) {
        fragment.adWatched = watched;
        return watched;
    }

    public static void startAddonStreams(StreamFragment fragment, AdRequest2 request, String id) {
        fragment.processAddonStreams(request, id);
    }

    /**
     * Assigns the view fields that showNoAddonsInstalled uses, so it has to run first.
     */
    private void initViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.coordinator_lyt);
        titleView = rootView.findViewById(R.id.tv_noitem);
        episodeList = rootView.findViewById(R.id.serverRv);
        progressBar = rootView.findViewById(R.id.progressLine);
        cardView = rootView.findViewById(R.id.install_addon_button);
    }

    public static void logImdbInfo(ImdbInfo imdbInfo) {
        Log.e(TAG, imdbInfo.toString());
    }

    public static void logAdNotWatched() {
        Log.e(SERVER_AD_TAG, "Seems like user did not watch the ad!");
    }

    private void playWithAd(String url) {
        // Here playStream is called only from the first callback. The second one only logs.
        playOrWatchAd(() -> playStream(url), () -> logAdNotWatched());
    }

    // Orders http links before magnet links.
    public static int compareLinks(DownloadLink first, DownloadLink second) {
        // "https" links also match the "http" prefix. Links of the same kind, or with neither
        // prefix, compare as 0 against each other.
        if (first.getLink().startsWith("http") && second.getLink().startsWith("magnet")) {
            return -1;
        }
        if (first.getLink().startsWith("magnet") && second.getLink().startsWith("http")) {
            return 1;
        }
        return 0;
    }

    private void showNoAddonsInstalled() {
        titleView.setText(getString(R.string.no_addons_installed));
        // 0 is View.VISIBLE and 8 is View.GONE. The message and the install card are shown and the
        // server list is hidden.
        rootLayout.setVisibility(0);
        cardView.setVisibility(0);
        episodeList.setVisibility(8);
    }
}
