/*
 * Shows a single "recently added shows" row whose inner horizontal list is filled with TV show
 * details fetched over the network. A LiveData of crew id mappers drives it: each emission is
 * turned into a de-duplicated list of numeric ids, and the row is then redrawn. Binding the row
 * requests details for up to 15 of those ids in parallel, counts the replies down to zero, and
 * then installs a poster adapter sorted back into id order on the main thread. Tapping the row
 * header opens a full list built from the same ids.
 */
package app.allshows;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ItemShowsActivity;

import app.api.ApiClient;
import app.api.MovieService;
import app.book.CrewIdMapper;
import app.config.LocaleStore;
import app.media.Show;
import app.media.TvShow;
import app.servers.PosterAdapter3;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Always presents exactly one row; the real content lives in the nested RecyclerView of that row.
 */
public class AllShowsAdapter extends RecyclerView.Adapter<AllShowsAdapter.GenreViewHolder> {

    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final MovieService showApi;
    /**
     * Unique show ids in first-seen order; replaced as a whole on each LiveData emission and
     * shared by binding and the header click.
     */
    public final List<Integer> showIds = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AllShowsAdapter(Context context, LifecycleOwner lifecycleOwner, LiveData<List<CrewIdMapper>> liveData) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.showApi = ApiClient.getClient(context).create(MovieService.class);

        // The observer follows the owner's lifecycle, so every new mapper list triggers a reload.
        liveData.observe(lifecycleOwner, this::loadShowIds);
    }

    /**
     * Parses each mapper id as an int, skipping non-numeric ones. Duplicates are dropped because
     * the set's add returns false; for example, "12", "7", "12", "x" becomes [12, 7].
     */
    private void loadShowIds(List<CrewIdMapper> crewIdMappers) {
        List<Integer> uniqueIds = new ArrayList<>();
        AbstractCollection<Integer> idSet = new LinkedHashSet<>();

        for (CrewIdMapper mapper : crewIdMappers) {
            try {
                int id = Integer.parseInt(mapper.getId());
                if (idSet.add(id)) {
                    uniqueIds.add(id);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The existing list is reused in place, so the fields that reference it stay valid.
        showIds.clear();
        showIds.addAll(uniqueIds);
        // Posted so the refresh runs on the main thread.
        mainHandler.post(this::notifyDataSetChanged);
    }

    private void openShowList(View view) {
        Intent intent = new Intent(context, ItemShowsActivity.class);
        // Passes a copy of every id, not only the first 15 that the row displays.
        intent.putIntegerArrayListExtra("showIds", new ArrayList<>(showIds));
        intent.putExtra("categoryName", context.getResources().getString(R.string.recently_added_shows));
        context.startActivity(intent);
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        holder.titleView.setText(context.getResources().getString(R.string.recently_added_shows));
        holder.subtitleView.setText(context.getResources().getString(R.string.recently_added_shows_sub));

        // Each bind starts a fresh round of requests for the current ids.
        fetchShows(holder.contentRecycler, showIds);
        holder.headerLayout.setOnClickListener(this::openShowList);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * With an empty id list no request is sent and no adapter update is scheduled.
     */
    public final void fetchShows(RecyclerView recyclerView, List<Integer> allShowIds) {
        // Only the first 15 shows are loaded; the copy keeps the order stable while requests are pending.
        List<Integer> showIdsToFetch = new ArrayList<>(allShowIds.subList(0, Math.min(allShowIds.size(), 15)));
        // Counts outstanding requests; success, an empty reply and a failure each count down once.
        AtomicInteger remainingCalls = new AtomicInteger(showIdsToFetch.size());
        List<TvShow> shows = Collections.synchronizedList(new ArrayList<>());

        for (Integer showId : showIdsToFetch) {
            showApi.getTVShow(showId, LocaleStore.API_KEY, LocaleStore.getLanguage(context)).enqueue(new Callback<Show>() {
                @Override
                public void onResponse(Call<Show> call, Response<Show> response) {
                    // Unsuccessful or empty responses are left out of the result but still count
                    // as finished.
                    if (response.isSuccessful() && response.body() != null) {
                        TvShow show = TvShow.fromShow(response.body());
                        synchronized (shows) {
                            shows.add(show);
                        }
                    }
                    // decrementAndGet is atomic, so only the last reply to arrive sees zero and
                    // schedules the update.
                    if (remainingCalls.decrementAndGet() == 0) {
                        scheduleAdapterUpdate(recyclerView, shows, showIdsToFetch);
                    }
                }

                @Override
                public void onFailure(Call<Show> call, Throwable t) {
                    Log.e("AllShowsAdapter", "Error fetching show details for show ID: " + showId, t);
                    if (remainingCalls.decrementAndGet() == 0) {
                        scheduleAdapterUpdate(recyclerView, shows, showIdsToFetch);
                    }
                }
            });
        }
    }

    public final void scheduleAdapterUpdate(RecyclerView recyclerView, List<TvShow> shows, List<Integer> order) {
        // Posting ensures the adapter swap happens on the main thread whatever thread the callback
        // ran on.
        mainHandler.post(() -> applySortedAdapter(shows, order, recyclerView));
    }

    public final void applySortedAdapter(List<TvShow> shows, List<Integer> order, RecyclerView recyclerView) {
        // Restores request order by each show's index in the id list; for order [12, 7, 30] and
        // replies 30 then 12, the result is 12, 30.
        Collections.sort(shows, (show1, show2) -> Integer.compare(order.indexOf(show1.getId()), order.indexOf(show2.getId())));
        recyclerView.setAdapter(new PosterAdapter3(context, shows));
    }

    public static class GenreViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public RecyclerView contentRecycler;
        public RelativeLayout headerLayout;

        public GenreViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            subtitleView = itemView.findViewById(R.id.subtitle_name);
            contentRecycler = itemView.findViewById(R.id.recycler_view_content);
            headerLayout = itemView.findViewById(R.id.headerLl);
            // The nested list scrolls horizontally and is set once, when the holder is created.
            contentRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }
}
