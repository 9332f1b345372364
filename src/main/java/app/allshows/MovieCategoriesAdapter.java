/*
 * Shows a vertical list of movie category rows, each a header plus a horizontal poster strip.
 * Categories come from observed LiveData. Binding a row parses its JSON id set and fetches details
 * for up to 10 or 15 ids in parallel through Retrofit. When every request has finished, it posts a
 * sorted list to the main thread and sets it into a nested adapter chosen by the top-list flag and
 * poster style. The strip's tag holds the current result list so that late batches for a recycled
 * row are dropped, and tapping a non-top header opens ItemMovieActivity with the row's ids and
 * label.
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.book.ViewState;
import app.config.LocaleStore;
import app.servers.Controller;
import app.servers.MovieAdapter;
import app.servers.TopPostersAdapter;
import model.Movie;
import model.MovieDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ItemMovieActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MovieCategoriesAdapter extends RecyclerView.Adapter<MovieCategoriesAdapter.CategoryViewHolder> {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Replaced wholesale on each LiveData emission. It starts empty, so getItemCount is zero until
     * the first emission.
     */
    public List<ViewState> categories = new ArrayList<>();
    /**
     * Built once per adapter from the context and shared by every row's requests.
     */
    public final MovieService apiService;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MovieCategoriesAdapter(Context context, LifecycleOwner lifecycleOwner, LiveData<List<ViewState>> listLiveData) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.apiService = ApiClient.getClient(context).create(MovieService.class);
        // Emissions arrive only while the owner's lifecycle is active, and each one replaces the
        // list and redraws every row.
        listLiveData.observe(lifecycleOwner, this::setCategories);
    }

    private void setCategories(List<ViewState> newCategories) {
        this.categories = newCategories;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_genre, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }
    /**
     * Sorts apiResults in place by each movie's index in originalMovieOrder, so arrival order
     * doesn't matter. For example, with order [7,3,9] and results arriving as 9 then 7, the sorted
     * list is 7, 9. An id missing from the order gets index -1 and sorts first.
     */
    public final void setupAdapter(List<Movie> apiResults, List<Integer> originalMovieOrder, boolean isTopList, String posterStyle, RecyclerView rv) {
        // Sort apiResults according to the original order
        apiResults.sort((m1, m2) -> {
            int index1 = originalMovieOrder.indexOf(m1.getId());
            int index2 = originalMovieOrder.indexOf(m2.getId());
            return Integer.compare(index1, index2);
        });

        // Create the appropriate adapter and set it
        RecyclerView.Adapter<?> newAdapter;
        if (isTopList) {
            newAdapter = new TopPostersAdapter(context, apiResults);
        } else {
            // "Large" uses Controller, while "Small" and any other value fall through to
            // MovieAdapter.
            switch (posterStyle) {
                case "Large":
                    newAdapter = new Controller(context, apiResults);
                    break;
                case "Small":
                default:
                    newAdapter = new MovieAdapter(context, apiResults);
                    break;
            }
        }

        rv.setAdapter(newAdapter);
    }

    public final void fetchMovies(RecyclerView rv, List<Integer> movieIds, boolean isTopList, String posterStyle) {
        // Top lists keep at most 10 ids and others 15. For example, 20 ids on a regular row leave
        // the first 15.
        int maxItems = isTopList ? 10 : 15;
        // subList is a view of its backing list, so it is taken on a copy and the caller's list
        // stays untouched.
        List<Integer> movieIdsCopy = new ArrayList<>(movieIds);

        List<Integer> limitedIds = movieIdsCopy.subList(0, Math.min(movieIdsCopy.size(), maxItems));

        // Filled from request callbacks, and each add also locks on the list itself.
        List<Movie> apiResults = Collections.synchronizedList(new ArrayList<>());
        // Each request decrements this exactly once, on a good response, an unsuccessful one or a
        // failure. Only the call that reaches zero posts the adapter setup. With no ids, no
        // request is made and the row is set up empty at once.
        AtomicInteger pendingRequests = new AtomicInteger(limitedIds.size());
        // Marks this batch as the row's current one. scheduleAdapterSetup compares the tag to the
        // list by identity.
        rv.setTag(apiResults);
        if (limitedIds.isEmpty()) {
            postAdapterSetup(this, rv, apiResults, limitedIds, isTopList, posterStyle);
        }

        for (Integer movieId : limitedIds) {
            apiService.getMovie(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(context))
                    .enqueue(new Callback<MovieDetails>() {
                        @Override
                        public void onResponse(Call<MovieDetails> call, Response<MovieDetails> response) {
                            // A response that is unsuccessful or has no body adds nothing but
                            // still counts down, so the row shows only the movies that loaded.
                            if (response.isSuccessful() && response.body() != null) {
                                Movie movie = Movie.fromMovie(response.body());
                                synchronized (apiResults) {
                                    apiResults.add(movie);
                                }
                            }
                            if (pendingRequests.decrementAndGet() == 0) {
                                postAdapterSetup(MovieCategoriesAdapter.this, rv, apiResults, limitedIds, isTopList, posterStyle);
                            }
                        }

                        @Override
                        public void onFailure(Call<MovieDetails> call, Throwable t) {
                            // A failed request is only logged, and the countdown below still lets
                            // the row finish with whatever did load.
                            Log.e("MovieCategoriesAdapter", "Error fetching movie details for movie ID: " + movieId, t);
                            if (pendingRequests.decrementAndGet() == 0) {
                                postAdapterSetup(MovieCategoriesAdapter.this, rv, apiResults, limitedIds, isTopList, posterStyle);
                            }
                        }
                    });
        }
    }

    /**
     * Treats a row as a top list when its label contains "10" or, ignoring case, "ten", as in "Top
     * 10 Today". Top lists get no subtitle, arrow or click handling.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
        ViewState category = categories.get(position);
        holder.titleText.setText(category.getLabel());
        String posterStyle = category.getPosterStyle();
        boolean isTopList = category.getLabel().contains("10") ||
                category.getLabel().toLowerCase().contains("ten");

        if (isTopList) {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            // A recycled holder may still carry the listener from a non-top row, so it is cleared
            // here.
            holder.headerLayout.setOnClickListener(null);
            holder.headerLayout.setClickable(false);
        } else {
            holder.subtitleText.setText(category.getSubtitle());
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.headerLayout.setClickable(true);
        }

        // Gson parses the JSON array into a LinkedHashSet, which drops repeated ids and keeps
        // first-seen order. For example, "[5,2,5]" becomes [5,2].
        LinkedHashSet<Integer> movieIds = new Gson().fromJson(category.getMovieIds(), new TypeToken<LinkedHashSet<Integer>>(){}.getType());
        List<Integer> movieIdsList = new ArrayList<>(movieIds);
        fetchMovies(holder.contentRecycler, movieIdsList, isTopList, posterStyle);

        if (!isTopList) {
            // The listener captures this bind's id list and category, so a rebind replaces it with
            // the new row's values.
            holder.headerLayout.setOnClickListener(v -> openCategory(movieIdsList, category, v));
        }
    }

    public final void scheduleAdapterSetup(RecyclerView rv, List<Movie> apiResults, List<Integer> originalOrder, boolean isTopList, String posterStyle) {
        // Posting to the main looper makes setAdapter run on the main thread, whichever thread
        // delivered the last callback. Only the latest batch of the row is set up: a recycled row
        // may have started another since.
        mainHandler.post(() -> {
            if (rv.getTag() == apiResults) setupAdapter(apiResults, originalOrder, isTopList, posterStyle, rv);
        });
    }
    /**
     * Static entry point used by the fetch callbacks. It just forwards to the adapter's instance
     * method.
     */
    public static void postAdapterSetup(MovieCategoriesAdapter adapter, RecyclerView rv, List<Movie> apiResults, List<Integer> originalOrder, boolean isTopList, String posterStyle) {
        adapter.scheduleAdapterSetup(rv, apiResults, originalOrder, isTopList, posterStyle);
    }

    /**
     * Passes the full parsed id list, not the capped one used for the strip, along with the label
     * as the category name.
     */
    public final void openCategory(List<Integer> movieIds, ViewState category, View view) {
        Intent intent = new Intent(context, ItemMovieActivity.class);
        // The extra needs an ArrayList, so the ids are copied into one.
        intent.putIntegerArrayListExtra("movieIds", new ArrayList<>(movieIds));
        intent.putExtra("categoryName", category.getLabel());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Counts whatever list the last emission delivered.
        return categories.size();
    }

    /**
     * Looks up the row's views once per holder. The horizontal layout manager set here stays in
     * place while each bind swaps in a new nested adapter.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView contentRecycler;
        public TextView titleText;
        public TextView subtitleText;
        public RelativeLayout headerLayout;
        public ImageView arrowIcon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.headerLl);
            titleText = itemView.findViewById(R.id.title_name);
            subtitleText = itemView.findViewById(R.id.subtitle_name);
            contentRecycler = itemView.findViewById(R.id.recycler_view_content);
            arrowIcon = itemView.findViewById(R.id.rightArrow);
            contentRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

}
