/*
 * Shows a vertical list of categories, one row per category. Each row holds a horizontal strip of
 * show posters. The category list comes from a LiveData, and each new emission replaces the list
 * and redraws every row. Binding a row parses the category's JSON array of show ids and sends one
 * Retrofit request per id, capped at 10 or 15. When the last response arrives, the results are
 * handed to the main thread. There they are sorted into id order and given a poster adapter that
 * matches the row's layout. The nested RecyclerView's tag holds the current result list, so a
 * recycled row ignores results from a category it no longer shows.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ItemShowsActivity;

import app.api.ApiClient;
import app.api.MovieService;
import app.book.BookInfo;
import app.config.LocaleStore;
import app.media.Show;
import app.media.TvShow;
import app.servers.PosterAdapter2;
import app.servers.PosterAdapter3;
import app.servers.TopPosterAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ShowCategoriesAdapter extends RecyclerView.Adapter<ShowCategoriesAdapter.ViewHolder> {

    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final MovieService apiService;
    /**
     * Starts empty, so getItemCount returns 0 until the LiveData first emits. Each emission
     * replaces the list object rather than copying it.
     */
    public List<BookInfo> categories = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShowCategoriesAdapter(Context context, LifecycleOwner lifecycleOwner, LiveData<List<BookInfo>> bookInfoLiveData) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        // Built once per adapter and shared by the detail requests of every row.
        this.apiService = ApiClient.getClient(context).create(MovieService.class);

        // The observer is tied to the lifecycle owner, so updates stop when that owner is
        // destroyed.
        bookInfoLiveData.observe(lifecycleOwner, this::updateCategories);
    }

    private void updateCategories(List<BookInfo> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Orders two shows by where their ids appear in the list. indexOf returns -1 for an id that is
     * missing, so such shows sort first. For example, with order [7, 3], show 7 gets index 0 and
     * show 3 gets index 1, so 7 comes first.
     */
    private static int compareByShowOrder(List<Integer> order, TvShow a, TvShow b) {
        int indexA = order.indexOf(a.getId());
        int indexB = order.indexOf(b.getId());
        return Integer.compare(indexA, indexB);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindCategory(holder, position);
    }

    public final void openItemShows(List<Integer> showIds, BookInfo bookInfo, View view) {
        Intent intent = new Intent(context, ItemShowsActivity.class);
        // putIntegerArrayListExtra takes an ArrayList, so the ids are copied into one.
        intent.putIntegerArrayListExtra("showIds", new ArrayList<>(showIds));
        intent.putExtra("categoryName", bookInfo.getTitle());
        context.startActivity(intent);
    }

    /**
     * Sorts the given list in place, so the list stored as the recycler's tag is reordered too.
     */
    public final void showSortedShows(List<TvShow> shows, List<Integer> orderedShowIds, boolean isTop10,
                                      String posterStyle, RecyclerView recyclerView) {
        // Sort shows to match the order defined in showIds
        Collections.sort(shows, (a, b) -> compareByShowOrder(orderedShowIds, a, b));

        // The top-10 layout takes precedence. Otherwise the poster style must equal exactly "Large"
        // (case-sensitive) to get PosterAdapter2; any other value gets PosterAdapter3.
        RecyclerView.Adapter<?> adapter = isTop10 ? new TopPosterAdapter(context, shows)
                : posterStyle.equals("Large") ? new PosterAdapter2(context, shows)
                : new PosterAdapter3(context, shows);
        recyclerView.setAdapter(adapter);
    }

    public final void displayShowsInstance(RecyclerView recyclerView, List<TvShow> shows, List<Integer> orderedShowIds,
                                           boolean isTop10, String posterStyle) {
        // Posting to the main looper keeps adapter and view work on the UI thread, whatever thread
        // the network callback runs on.
        // Only the latest batch of the row is shown: a recycled row may have started another since.
        mainHandler.post(() -> {
            if (recyclerView.getTag() == shows) showSortedShows(shows, orderedShowIds, isTop10, posterStyle, recyclerView);
        });
    }

    public void bindCategory(ViewHolder holder, int position) {
        BookInfo bookInfo = categories.get(position);
        holder.titleView.setText(bookInfo.getTitle());
        // The category carries the poster style for this row.
        String posterStyle = bookInfo.getPosterStyle();

        // Marks the row as top-10 when the title contains "10", or contains "ten" in any letter
        // case, for example "Top Ten Today".
        boolean isTop10 = bookInfo.getTitle().contains("10") || bookInfo.getTitle().toLowerCase().contains("ten");

        if (isTop10) {
            // A recycled view may still carry the previous category's header listener. Clearing it
            // here keeps a top-10 header inert.
            holder.arrowView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
            holder.headerLayout.setOnClickListener(null);
            holder.headerLayout.setClickable(false);
        } else {
            // The header click listener is attached after the ids are parsed below, because the
            // click handler needs those ids.
            holder.subtitleView.setText(bookInfo.getDescription());
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.headerLayout.setClickable(true);
        }

        Gson gson = new Gson();
        // Parsing into a LinkedHashSet drops repeated ids and keeps the order in which ids first
        // appear. For example, "[5,2,5]" becomes [5, 2].
        Type listType = new TypeToken<LinkedHashSet<Integer>>() {}.getType();
        LinkedHashSet<Integer> showIdsSet = gson.fromJson(bookInfo.getShowIds(), listType);
        List<Integer> showIds = new ArrayList<>(showIdsSet);
        loadShowDetails(holder.contentRecycler, showIds, isTop10, posterStyle);

        if (!isTop10) {
            holder.headerLayout.setOnClickListener(v -> openItemShows(showIds, bookInfo, v));
        }
    }

    public final void loadShowDetails(RecyclerView recyclerView, List<Integer> showIds, boolean isTop10, String posterStyle) {
        // For example, with 20 ids, a top-10 row requests the first 10 and any other row requests
        // the first 15.
        int maxShows = isTop10 ? 10 : 15;
        List<Integer> fetchedShowIds = new ArrayList<>(showIds); // Ordered IDs
        List<Integer> limitedShowIds = fetchedShowIds.subList(0, Math.min(fetchedShowIds.size(), maxShows));
        // Responses may arrive on other threads, so results are gathered in a synchronized list.
        // Adds also lock the list explicitly.
        List<TvShow> showDetails = Collections.synchronizedList(new ArrayList<>());
        // Counts outstanding requests. With an empty id list no request is sent and the row is
        // shown empty at once, so a recycled row keeps no other category's shows.
        AtomicInteger pending = new AtomicInteger(limitedShowIds.size());
        // The tag is set before any request starts. The identity check in displayShowsInstance
        // then accepts only this exact list, so results from an earlier binding of the same view
        // are dropped.
        recyclerView.setTag(showDetails);
        if (limitedShowIds.isEmpty()) {
            displayShows(this, recyclerView, showDetails, limitedShowIds, isTop10, posterStyle);
        }

        for (Integer showId : limitedShowIds) {
            // Each request's language comes from LocaleStore, looked up per id using this
            // adapter's context.
            apiService.getTVShow(showId, LocaleStore.API_KEY, LocaleStore.getLanguage(context)).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Unsuccessful responses and empty bodies add nothing, but they still count
                    // toward completion below.
                    if (response.isSuccessful() && response.body() != null) {
                        TvShow show = TvShow.fromShow((Show) response.body());
                        synchronized (showDetails) {
                            showDetails.add(show);
                        }
                    }
                    // Only the callback that brings the counter to zero reaches this branch, so
                    // the row is displayed once per batch. It may hold fewer shows than were
                    // requested.
                    if (pending.decrementAndGet() == 0) {
                        ShowCategoriesAdapter.displayShows(ShowCategoriesAdapter.this, recyclerView, showDetails,
                                limitedShowIds, isTop10, posterStyle);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A failed request is logged and counted down like a success, so one failure
                    // does not keep the row from showing.
                    Log.e("ShowCategoriesAdapter", "Error fetching show details for show ID: " + showId, t);
                    if (pending.decrementAndGet() == 0) {
                        ShowCategoriesAdapter.displayShows(ShowCategoriesAdapter.this, recyclerView, showDetails,
                                limitedShowIds, isTop10, posterStyle);
                    }
                }
            });
        }
    }

    /**
     * Forwards to the instance method, which posts the work to the main thread.
     */
    public static void displayShows(ShowCategoriesAdapter adapter, RecyclerView recyclerView, List<TvShow> shows,
                                    List<Integer> orderedShowIds, boolean isTop10, String posterStyle) {
        adapter.displayShowsInstance(recyclerView, shows, orderedShowIds, isTop10, posterStyle);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView can add the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once per holder, so rebinding reuses them without searching again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout headerLayout;
        public TextView titleView, subtitleView;
        public RecyclerView contentRecycler;
        public ImageView arrowView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.headerLl);
            titleView = itemView.findViewById(R.id.title_name);
            subtitleView = itemView.findViewById(R.id.subtitle_name);
            contentRecycler = itemView.findViewById(R.id.recycler_view_content);
            arrowView = itemView.findViewById(R.id.rightArrow);
            // Each holder gets its own horizontal layout manager when it is created, and rebinding
            // never changes it.
            contentRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
