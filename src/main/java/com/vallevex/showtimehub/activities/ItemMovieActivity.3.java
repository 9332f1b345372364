package com.vallevex.showtimehub.activities;

import android.os.Handler;
import app.book.MovieItem;
import app.request.Request2;
import app.servers.Badge;
import app.util2.AdBannerLoader;
import app.util2.Defaults;
import base.BaseActivity;
import java.util.List;

public class ItemMovieActivity extends BaseActivity {

    public static int getPageCount(ItemMovieActivity obj) {
        return obj.pageNumber;
    }

    /**
     * Appends items as a further page instead of replacing the list.
     */
    public static void setItemList(ItemMovieActivity obj, List items) {
        obj.appendPage(items);
    }

    public static void setSelectedIndex(ItemMovieActivity obj, int idx) {
        obj.loadMoviesByCategory(idx);
    }

    public static void refreshView(ItemMovieActivity obj) {
        obj.loadNextMovieBatch();
    }

    public static void showMessage(ItemMovieActivity obj, String msg, Request2 req) {
        obj.loadMovieProviders(msg, req);
    }

    public static Handler getHandler(ItemMovieActivity obj) {
        return obj.handler;
    }

    public static List getMovieList(ItemMovieActivity obj) {
        return obj.movies;
    }

    public static Badge getDataSource(ItemMovieActivity obj) {
        return obj.adapter;
    }

    /**
     * Returns favorites, despite the name.
     */
    public static List getGenres(ItemMovieActivity obj) {
        return obj.favorites;
    }

    /**
     * Throws NumberFormatException when the count is null or not a base-10 int, such as "12a" or a
     * value above 2147483647.
     */
    public static Integer parseCount(MovieItem item) {
        return Integer.parseInt(item.getCount());
    }

    // Shows the banner of each enabled ad network in the root layout.
    private void applyConfig() {
        // Each flag is checked on its own, so several banners can be added to rootLayout, in this
        // order.
        if (Defaults.flagA1) {
            AdBannerLoader.showGoogleBanner(this, rootLayout);
        }
        if (Defaults.flagA6) {
            AdBannerLoader.showStartAppBanner(this, rootLayout);
        }
        if (Defaults.flagA4) {
            AdBannerLoader.showAppLovinBanner(this, rootLayout);
        }
        if (Defaults.flagA8) {
            AdBannerLoader.showZenvovelBanner(this, rootLayout);
        }
    }

}
