package com.vallevex.showtimehub.activities;

import android.os.Handler;
import android.view.View;
import app.servers.PosterAdapter;
import app.util2.AdBannerLoader;
import app.util2.Defaults;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import java.util.List;
import model.Request2;

public class ItemShowsActivity extends BaseActivity {

    /**
     * Static pass-through so code holding only an activity reference can call openItem on it.
     */
    public static void accessOpenItem(ItemShowsActivity activity,
            int position) {
        activity.openItem(position);
    }

    public static void accessLoadShowDetails(ItemShowsActivity activity) {
        activity.loadShowDetails();
    }

    public static void accessOpenRequest(ItemShowsActivity activity,
            String value, Request2 request) {
        activity.openRequest(value,
                request);
    }

    /**
     * Hands out the live handler, not a copy.
     */
    public static Handler accessHandler(ItemShowsActivity activity) {
        return activity.handler;
    }

    public static List accessItemList(ItemShowsActivity activity) {
        return activity.itemList;
    }

    public static PosterAdapter accessAdapter(ItemShowsActivity activity) {
        return activity.adapter;
    }

    public static List accessFavoriteList(ItemShowsActivity activity) {
        return activity.favoriteList;
    }

    // Checks whether the number appears in the comma-separated filter list.
    private boolean isEpisodeInFilter(int episodeNumber) {
        String episodesFilterStr = Defaults.nullText15;
        String[] parts = episodesFilterStr.split(",");
        for (String part : parts) {
            // Blank and non-numeric entries are skipped, so "1, 3,x" matches only 1 and 3.
            String trim = part.trim();
            // Digits outside the int range fail isNumeric, so they are skipped rather than
            // throwing.
            if (!trim.isEmpty() && isNumeric(trim)) {
                if (Integer.parseInt(trim) == episodeNumber) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for strings Integer.parseInt accepts, including a leading sign such as "-2".
     */
    private boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showEmptyState(boolean show) {
        // True reloads the show details; false shows the no-item text in the coordinator layout.
        if (show) {
            loadShowDetails();
        } else {
            String unavailable = getString(R.string.no_item_found);
            textView.setText(unavailable);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    // Shows a banner from every ad network that is switched on.
    private void refreshAdBanners() {
        // Independent ifs, not else-if, so every enabled network adds its banner to the same
        // layout.
        if (Defaults.FL_A1) {
            AdBannerLoader.showGoogleBanner(this,
                    relativeLayout);
        }
        if (Defaults.FL_A6) {
            AdBannerLoader.showStartAppBanner(this,
                    relativeLayout);
        }
        if (Defaults.FL_A4) {
            AdBannerLoader.showAppLovinBanner(this,
                    relativeLayout);
        }
        if (Defaults.FL_A8) {
            AdBannerLoader.showZenvovelBanner(this,
                    relativeLayout);
        }
    }
}
