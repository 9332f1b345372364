package app.movies;

import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import app.book.CrewIdMapper;
import app.data.DataObserver;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.util.AbstractCollection;
import java.util.LinkedHashSet;
import java.util.List;

public class ShowsFragment extends Fragment {

    // Reads the stored shows once, records their ids, then stops observing.
    public final void observeShows(Runnable action) {

        LiveData liveData = AppDatabase.getInstance(requireContext())
                .showDao()
                .getAllShows();

        liveData.observe(getViewLifecycleOwner(), new DataObserver() {
            @Override
            public void onChanged(Object o) {
                onShowsLoaded((List) o);
            }

            public void onShowsLoaded(List shows) {
                AbstractCollection<Integer> showIdsLocal = new LinkedHashSet<>();
                if (!canUpdate) {
                    for (CrewIdMapper show : (List<CrewIdMapper>) shows) {
                        try {
                            // A non-numeric id is logged and skipped; the remaining shows are
                            // still read.
                            int showId = Integer.parseInt(show.getId());
                            // Duplicate ids within one list reach showIds once, in first-seen
                            // order, e.g. "7","7","3" adds 7 then 3.
                            if (showIdsLocal.add(showId)) {
                                showIds.add(showId);
                            }
                        } catch (NumberFormatException e) {
                            Log.e("ShowsFragment", "Error parsing show ID", e);
                        }
                    }
                    isLoading = true;
                    action.run();
                    // Removing the observer here means later database changes are never delivered;
                    // while canUpdate is true it stays attached and each emission is ignored.
                    liveData.removeObserver(this);
                }
            }
        });
    }

}
