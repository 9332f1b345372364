/*
 * Shows one header row whose nested horizontal list holds recently added movies. The LiveData
 * given to the constructor feeds updateMovieIds, which keeps the numeric ids once each, in arrival
 * order, and posts a refresh on the main looper. Binding the header sets its texts, starts
 * loadMovieDetails for the first 15 ids, and makes a header click open ItemMovieActivity with
 * every id. loadMovieDetails sends one request per id and counts the replies down. After the last
 * reply, renderMovies puts the details back in id order and installs a MovieAdapter, but only if
 * that batch is still the one tagged on the nested list.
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

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.book.MovieItem;
import app.config.LocaleStore;
import model.Movie;
import model.MovieDetails;
import app.servers.MovieAdapter;

import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ItemMovieActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllMoviesAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Replaced as a whole on each emission, then read by bindHeader for the first 15 ids and by
     * openMovieList for all of them.
     */
    public final List<Integer> movieIds = new ArrayList<>();  // List to store unique movie IDs
    public final MovieService movieClient;
    public final LifecycleOwner owner;
    /**
     * Work posted here runs on the main looper whatever thread called post, which covers both the
     * adapter refresh and the nested adapter swap.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AllMoviesAdapter(Context context,
                            LifecycleOwner owner,
                            LiveData<List<MovieItem>> latestAddedMovies) {
        this.context = context;
        this.owner = owner;

        // Built once per adapter and shared by every detail request this adapter sends.
        this.movieClient = ApiClient.getClient(context).create(MovieService.class);

        // Observe the movie list to get movie IDs
        latestAddedMovies.observe(owner, movies -> {
            // Runs on each emission while owner is active, so each new list fully replaces the
            // previous ids.
            updateMovieIds(movies);  // Update movie IDs when movies are observed
        });
    }

    public final void updateMovieIds(List<MovieItem> movies) {
        // Extract movie IDs and remove duplicates
        List<Integer> extractedIds = new ArrayList<>();
        // A LinkedHashSet keeps the first occurrence only; for ids "7", "3", "7" the result is [7,
        // 3].
        Set<Integer> uniqueMovieIds = new LinkedHashSet<>();
        for (MovieItem movie : movies) {
            try {
                int id = Integer.parseInt(movie.id);
                if (uniqueMovieIds.add(id)) {  // Add unique ID, if not already present
                    extractedIds.add(id);
                }
            } catch (NumberFormatException e) {
                // An id that does not parse as an int is printed and skipped, and the loop goes
                // on.
                e.printStackTrace();
            }
        }

        // Update the movieIds list with the latest unique IDs
        movieIds.clear();
        // With an empty or all-invalid list this leaves zero ids, yet the header row is still
        // shown.
        movieIds.addAll(extractedIds);

        // Notify adapter of data changes
        mainHandler.post(this::notifyDataSetChanged);
    }

    @Override
    public int getItemCount() {
        // Always one row; the movies themselves live in the nested RecyclerView.
        return 1;  // Only one header to display
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns HeaderViewHolder.
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        bindHeader(headerHolder, position);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, subtitleView;
        public RecyclerView contentRecycler;
        public RelativeLayout headerLayout;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            subtitleView = itemView.findViewById(R.id.subtitle_name);
            contentRecycler = itemView.findViewById(R.id.recycler_view_content);
            headerLayout = itemView.findViewById(R.id.headerLl);

            // Set up the RecyclerView layout
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // The horizontal layout manager is set once per holder, when the holder is created,
            // not on each bind.
            contentRecycler.setLayoutManager(layoutManager);
        }
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for your holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_genre, parent, false);
        return new HeaderViewHolder(view);
    }

    public void bindHeader(@NonNull HeaderViewHolder holder, final int position) {
        // Set title and subtitle
        holder.titleView.setText(context.getResources().getString(R.string.recently_added_movies));
        holder.subtitleView.setText(context.getResources().getString(R.string.recently_added_movies_sub));

        // Fetch and set movie data for the RecyclerView
        loadMovieDetails(holder.contentRecycler, movieIds);

        // Handle click on the header layout to open a new activity
        holder.headerLayout.setOnClickListener(this::openMovieList);
    }

    public final void openMovieList(View view) {
        // Open the full list of recently added movies
        Intent intent = new Intent(context, ItemMovieActivity.class);
        // Sends a copy of the full id list, not the 15-id subset shown in the row.
        intent.putIntegerArrayListExtra("movieIds", new ArrayList<>(movieIds));
        intent.putExtra("categoryName", context.getResources().getString(R.string.recently_added_movies));
        context.startActivity(intent);
    }

    public final void loadMovieDetails(@NonNull RecyclerView recyclerView, List<Integer> movieIds) {
        // Limit to the first 15 movie IDs, copied so that a later updateMovieIds leaves this batch's
        // order alone
        List<Integer> limitedMovieIds = new ArrayList<>(movieIds.subList(0, Math.min(movieIds.size(), 15)));

        // Each callback decrements once, on success or on failure, so only the final reply reaches
        // renderMovies. With zero ids no request is sent, and the nested list keeps its old
        // adapter.
        AtomicInteger countdown = new AtomicInteger(limitedMovieIds.size());
        // Callbacks may add entries while another thread reads the list, so access is guarded by
        // this list as the lock.
        List<Movie> movieDetails = Collections.synchronizedList(new ArrayList<>());
        // Marks the latest batch of this list, so an earlier batch that answers later is not shown.
        recyclerView.setTag(movieDetails);

        for (Integer movieId : limitedMovieIds) {
            movieClient.getMovie(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(context)).enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Failed or empty-body replies add nothing but are still counted, so the
                        // row can show fewer than 15 movies.
                        Movie movieDetail = Movie.fromMovie((MovieDetails) response.body());
                        synchronized(movieDetails) {
                            movieDetails.add(movieDetail);
                        }
                    }
                    if (countdown.decrementAndGet() == 0) {
                        renderMovies(recyclerView, movieDetails, limitedMovieIds);
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                    Log.e("AllMoviesAdapter", "Error fetching movie details for movie ID: " + movieId, t);
                    if (countdown.decrementAndGet() == 0) {
                        renderMovies(recyclerView, movieDetails, limitedMovieIds);
                    }
                }
            });
        }
    }

    public final void renderMovies(@NonNull RecyclerView recyclerView,
                                   @NonNull List<Movie> movieDetails,
                                   List<Integer> movieIds) {
        mainHandler.post(() -> {
            // Identity check against the tag. If the row is bound twice and batch A answers after
            // batch B, the tag is B, so A is dropped.
            if (recyclerView.getTag() != movieDetails) return;
            // Replies arrive in any order. For ids [7, 3], replies for 3 and then 7 are sorted
            // back to [7, 3].
            Collections.sort(movieDetails,
                    (first, second) -> compareByIndex(movieIds, first, second));
            MovieAdapter detailsAdapter = new MovieAdapter(context, movieDetails);
            recyclerView.setAdapter(detailsAdapter);
        });
    }

    public static int compareByIndex(List<Integer> movieIds, Movie first, Movie second) {
        // Orders by position in the batch's id list using linear indexOf, which is cheap for at
        // most 15 ids. An id not found gives -1 and sorts first.
        return Integer.compare(movieIds.indexOf(first.getId()), movieIds.indexOf(second.getId()));
    }

}
