package app.movies;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import requests.Request2;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that pages through shows, keeping its state in plain fields
 * that the static helpers below expose.
 */
public class ShowsFragment extends Fragment {

    public String tag = "";
    public int position = 0;
    public boolean busy = false;
    /**
     * Page numbering starts at 1, not 0.
     */
    public int currentPage2 = 1;
    public boolean active = true;

    public final int pageSize = 5;
    public final int prefetchCount = 15;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List items = new ArrayList<>();
    public boolean endReached = false;

    public static boolean isActive(ShowsFragment fragment) {
        return fragment.active;
    }

    /**
     * Returns the value it stored so the call can serve as an expression; the other setters do the
     * same.
     */
    public static boolean setActive(ShowsFragment fragment, boolean value) {
        fragment.active = value;
        return value;
    }

    public static boolean isBusy(ShowsFragment fragment) {
        return fragment.busy;
    }

    public static boolean isEndReached(ShowsFragment fragment) {
        return fragment.endReached;
    }

    public static boolean setEndReached(ShowsFragment fragment, boolean value) {
        fragment.endReached = value;
        return value;
    }

    public static boolean setBusy(ShowsFragment fragment, boolean value) {
        fragment.busy = value;
        return value;
    }

    public static List getItems(ShowsFragment fragment) {
        // Returns the fragment's own list, not a copy, so any change a caller makes shows up in
        // the fragment.
        return fragment.items;
    }

    // Forwards a load request to the fragment's instance method.
    public static void runLoad(ShowsFragment fragment, String query, Request2 request) {
        fragment.load(query, request);
    }

    public static Handler getHandler(ShowsFragment fragment) {
        return fragment.handler;
    }

    // Hands a freshly loaded list to the fragment.
    public static void deliverItems(ShowsFragment fragment, List list) {
        fragment.onItemsLoaded(list);
    }
}
