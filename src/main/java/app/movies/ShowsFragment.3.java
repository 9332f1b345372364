package app.movies;

import androidx.fragment.app.Fragment;
import java.util.List;

import app.dispatch.Call2;
import app.model.Item;

public class ShowsFragment extends Fragment {

    // Static accessors giving outside code access to this fragment's state.

    public static boolean accessIsSelected(ShowsFragment fragment,
            Item item) {
        return fragment.isSelected(item);
    }

    public static Call2 getFavouriteCall(ShowsFragment fragment) {
        return fragment.favouriteCall;
    }

    public static Call2 setFavouriteCall(ShowsFragment fragment,
            Call2 call) {
        // Each setter returns the call it stored so the caller can use the assignment as a value.
        fragment.favouriteCall = call;
        return call;
    }

    public static void callOnGenresLoaded(ShowsFragment fragment,
            List list) {
        // The list is passed on unchanged; this accessor makes no null or empty check.
        fragment.onGenresLoaded(list);
    }

    public static Call2 getFilterCall(ShowsFragment fragment) {
        return fragment.filterCall;
    }

    public static Call2 setFilterCall(ShowsFragment fragment,
            Call2 call) {
        fragment.filterCall = call;
        return call;
    }

    public static void callOnYearsLoaded(ShowsFragment fragment,
            List list) {
        fragment.onYearsLoaded(list);
    }

    public static Call2 getMenuCall(ShowsFragment fragment) {
        return fragment.menuCall;
    }

    public static Call2 setMenuCall(ShowsFragment fragment,
            Call2 call) {
        fragment.menuCall = call;
        return call;
    }

    // Returns the current counter value, then increments it.
    public static int nextRequestId(ShowsFragment fragment) {
        // Post-increment, so a counter at 5 yields 5 and leaves 6; at Integer.MAX_VALUE the int
        // wraps to Integer.MIN_VALUE.
        return fragment.requestCounter++;
    }

    public static void callOnKeywordsLoaded(ShowsFragment fragment,
            List list) {
        fragment.onKeywordsLoaded(list);
    }

    public static Call2 getSearchCall(ShowsFragment fragment) {
        return fragment.searchCall;
    }

    public static Call2 setSearchCall(ShowsFragment fragment,
            Call2 call) {
        fragment.searchCall = call;
        return call;
    }

    public static List getSelectedShows(ShowsFragment fragment) {
        // Hands out the fragment's own list reference, so changes made through it alter the
        // fragment's selection.
        return fragment.selectedShows;
    }

    public static void callOnPersonsLoaded(ShowsFragment fragment,
            List list) {
        fragment.onPersonsLoaded(list);
    }

    public static void callRefresh(ShowsFragment fragment) {
        fragment.refresh();
    }

    public static Call2 getSortCall(ShowsFragment fragment) {
        return fragment.sortCall;
    }
}
