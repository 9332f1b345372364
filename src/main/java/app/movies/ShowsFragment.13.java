package app.movies;
import androidx.fragment.app.Fragment;

import app.util2.AdBannerLoader;
import app.util2.Defaults;
import java.util.List;

public class ShowsFragment extends Fragment {

    public static ShowsFragment newInstance() {
        return new ShowsFragment();
    }

    /**
     * A null list is ignored; otherwise every item is appended, so repeated calls keep duplicates.
     */
    private void addHeaderItems(List appsInstalled) {

        if (appsInstalled != null) {
            pendingShows.addAll(appsInstalled);
        }
    }
    private void addFooterItems(List appsRunning) {

        if (appsRunning != null) {
            visibleShows.addAll(appsRunning);
        }
    }

    private void addPinnedItems(List appsPinned) {

        if (appsPinned != null) {
            selectedShows.addAll(appsPinned);
        }
    }

    private void addRecentItems(List appsRecent) {

        if (appsRecent != null) {
            cachedShows.addAll(appsRecent);
        }
    }
    /**
     * Call only while the fragment is attached, since getActivity() returns null otherwise. Flags
     * are checked independently, so every enabled network loads, in this order.
     */
    private void runStartupChecks() {

        // Each enabled banner is shown in the same layout.
        if (Defaults.googleBannerEnabled) {
            AdBannerLoader.showGoogleBanner(getActivity(), errorLayout);
        }

        if (Defaults.startAppBannerEnabled) {
            AdBannerLoader.showStartAppBanner(getActivity(), errorLayout);
        }

        if (Defaults.appLovinBannerEnabled) {
            AdBannerLoader.showAppLovinBanner(getActivity(), errorLayout);
        }


        if (Defaults.zenvovelBannerEnabled) {
            AdBannerLoader.showZenvovelBanner(getActivity(), errorLayout);
        }
    }
}
