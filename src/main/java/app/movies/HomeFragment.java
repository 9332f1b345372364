/*
 * Builds the Home screen at run time by appending rows to one LinearLayout in a fixed order,
 * movies first and TV shows second. Catalogue rows are added empty straight away and filled when
 * their Retrofit call answers through load, so the order on screen follows the code, not the order
 * in which replies arrive. Lists backed by Room observe LiveData under the view's lifecycle owner.
 * The slider and the genre lists send one request per item and merge the answers into a shared
 * array or into the genre objects. onViewCreated sets context, service, apiKey, language and
 * region before any row helper runs.
 */
package app.movies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.ItemMovieActivity;
import com.vallevex.showtimehub.activities.ItemShowsActivity;
import com.vallevex.showtimehub.database.room.AppDatabase;
import com.vallevex.showtimehub.database.room.SliderDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

import app.allshows.AllMoviesAdapter;
import app.allshows.AllShowsAdapter;
import app.allshows.MovieCategoriesAdapter;
import app.allshows.ShowCategoriesAdapter;
import app.api.ApiClient;
import app.api.MovieService;
import app.book.BookInfo;
import app.book.ViewState;
import app.config.LocaleStore;
import app.media2.Genre;
import app.servers.GenreAdapter;
import app.servers.GenreAdapter2;
import app.servers.MovieAdapter;
import app.servers.MovieSliderAdapter;
import app.servers.PosterAdapter3;
import app.servers.ProviderAdapter;
import app.servers.WatchProviderAdapter;
import app.util2.Defaults;
import model.Movie;
import model.MovieDetails;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Home section: the slider of the Room slider rows, then for movies and for TV shows the
 * recently added titles (Room), the catalogue's lists (each header opens the full list with its
 * list type), the Room categories, the genres and the providers. A row whose remote setting hides
 * it is not added.
 */
public class HomeFragment extends Fragment {

    public View rootView;
    /**
     * Every row is appended here in the order it is added. addRow and addList both write to it, so
     * nothing can be added before onCreateView sets it.
     */
    public LinearLayout rows;
    public ViewPager slider;
    /**
     * onViewCreated sets this to the host activity. The row helpers, the intents and the adapters
     * all read it, and they read service, apiKey, language and region in the same way.
     */
    public Context context;
    public MovieService service;
    public String apiKey;
    public String language;
    public String region;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        rows = rootView.findViewById(R.id.home_rows);
        slider = rootView.findViewById(R.id.slider_pager);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws if the fragment is not attached, instead of returning null.
        context = requireActivity();
        // Observers are tied to the view's lifecycle, so LiveData stops delivering to them once
        // this view is destroyed, even if the fragment itself lives on.
        LifecycleOwner owner = getViewLifecycleOwner();
        AppDatabase database = AppDatabase.getInstance(context);
        service = ApiClient.getClient(context).create(MovieService.class);
        apiKey = LocaleStore.API_KEY;
        language = LocaleStore.getLanguage(context);
        region = LocaleStore.getRegion(context);

        // Every change to the slider table runs loadSlider again, which fetches every slider movie
        // afresh and replaces the slider's adapter.
        database.getSliderDao().getAll().observe(owner, this::loadSlider);

        // Added without any hide check, so the recently added movies always come first in the
        // movie section.
        addList(new AllMoviesAdapter(context, owner, database.getMovieDao().getAllMovies()));
        if (!Defaults.hideNowShowingMovies) {
            // Each row goes into the layout before its request is sent, so rows keep this order
            // whatever order the answers come back in. The number passed to movieList stays with
            // this row's header.
            RecyclerView row = addRow(R.string.now_showing_movies, movieList(1));
            // Only page 1 is requested. The lambda captures row, so the answer fills the row added
            // just above.
            load(service.getNowShowingMovies(apiKey, language, 1), page -> row.setAdapter(new MovieAdapter(context, page.getResults())));
        }
        if (!Defaults.hideUpcomingMovies) {
            RecyclerView row = addRow(R.string.upcoming_movies, movieList(3));
            load(service.getUpcomingMovies(apiKey, language, 1), page -> row.setAdapter(new MovieAdapter(context, page.getResults())));
        }
        if (!Defaults.hidePopularMovies) {
            RecyclerView row = addRow(R.string.popular_movies, movieList(2));
            load(service.getPopularMovies(apiKey, language, 1), page -> row.setAdapter(new MovieAdapter(context, page.getResults())));
        }
        if (!Defaults.hideTopRatedMovies) {
            RecyclerView row = addRow(R.string.top_rated_movies, movieList(4));
            load(service.getTopRatedMovies(apiKey, language, 1), page -> row.setAdapter(new MovieAdapter(context, page.getResults())));
        }
        // The cast gives map a typed list to pass to shown. map runs the filter again on every
        // emission and reads hideTop10Movies each time.
        addList(new MovieCategoriesAdapter(context, owner, Transformations.map(
                (LiveData<List<ViewState>>) database.getMovieCategoryDao().getItemsLiveData(),
                categories -> shown(categories, Defaults.hideTop10Movies, ViewState::getLabel))));
        if (!Defaults.hideMoviesGenres) {
            // Added empty to hold its place in the order; loadMovieGenres gives it an adapter when
            // the genre list answers.
            RecyclerView genres = addList(null);
            load(service.getMovieGenresList(apiKey, language), result -> loadMovieGenres(genres, result.getGenreResults()));
        }
        if (!Defaults.hideProviders) {
            // The one hideProviders flag hides both this row and the TV providers row below.
            RecyclerView row = addRow(R.string.movies_providers, movieList(5));
            load(service.getMoviesProviders(apiKey, language, region), providers -> row.setAdapter(new WatchProviderAdapter(context, providers.getResults(), false)));
        }

        // Starts the TV section, which follows the same order as the movie section but uses the
        // show adapters.
        addList(new AllShowsAdapter(context, owner, database.getTvShowDao().getAllShows()));
        if (!Defaults.hideAiringToday) {
            RecyclerView row = addRow(R.string.airing_today_tv_shows, showList(1));
            load(service.getAiringTodayTVShows(apiKey, language, 1), page -> row.setAdapter(new PosterAdapter3(context, page.getResults())));
        }
        if (!Defaults.hideOnTheAir) {
            RecyclerView row = addRow(R.string.on_the_air_tv_shows, showList(2));
            load(service.getOnTheAirTVShows(apiKey, language, 1), page -> row.setAdapter(new PosterAdapter3(context, page.getResults())));
        }
        if (!Defaults.hidePopularShows) {
            RecyclerView row = addRow(R.string.popular_tv_shows, showList(3));
            load(service.getPopularTVShows(apiKey, language, 1), page -> row.setAdapter(new PosterAdapter3(context, page.getResults())));
        }
        if (!Defaults.hideTopRatedShows) {
            RecyclerView row = addRow(R.string.top_rated_tv_shows, showList(4));
            load(service.getTopRatedTVShows(apiKey, language, 1), page -> row.setAdapter(new PosterAdapter3(context, page.getResults())));
        }
        // Applies the same filter as the movie categories, but takes BookInfo titles and reads
        // hideTop10Shows.
        addList(new ShowCategoriesAdapter(context, owner, Transformations.map(
                (LiveData<List<BookInfo>>) database.getTvShowCategoryDao().getItems(),
                categories -> shown(categories, Defaults.hideTop10Shows, BookInfo::getTitle))));
        if (!Defaults.hideShowsGenres) {
            RecyclerView genres = addList(null);
            load(service.getTVGenresList(apiKey, language), result -> loadShowGenres(genres, result.getGenreResults()));
        }
        if (!Defaults.hideProviders) {
            RecyclerView row = addRow(R.string.tv_shows_providers, showList(5));
            load(service.getTvShowsProviders(apiKey, language, region), providers -> row.setAdapter(new ProviderAdapter(context, providers.getResults(), false)));
        }
    }

    /** The movies of the slider rows of type "movie", each row's first numberOfItems ids in order. */
    public void loadSlider(List<SliderDB> sliders) {
        List<Integer> ids = new ArrayList<>();
        for (SliderDB row : sliders) {
            // Rows of any other type are skipped. Calling equals on the literal keeps a null type
            // from throwing.
            if ("movie".equals(row.type)) {
                // A new Gson instance for each row parses tmdbIds as a JSON array of integers.
                List<Integer> rowIds = new Gson().fromJson(row.tmdbIds, new TypeToken<List<Integer>>() {}.getType());
                // Keeps at most numberOfItems ids from each row. For example, [5, 7, 9] with 2
                // gives [5, 7], and with 5 gives all three.
                ids.addAll(rowIds.subList(0, Math.min(rowIds.size(), row.numberOfItems)));
            }
        }
        // There is one slot per id, so each answer writes to its own index and the slider keeps
        // the rows' order however the answers arrive.
        Movie[] movies = new Movie[ids.size()];
        // Counts the calls still outstanding; success and failure both call done. With no ids, no
        // call is made and done never runs, so the slider keeps the adapter it had before.
        AtomicInteger pending = new AtomicInteger(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            // An effectively final copy of i, so the callback can use it.
            int index = i;
            service.getMovie(ids.get(i), apiKey, language).enqueue(new Callback<MovieDetails>() {
                @Override
                public void onResponse(Call<MovieDetails> call, Response<MovieDetails> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A failed status or an empty body leaves this slot null, and done skips
                        // it.
                        movies[index] = Movie.fromMovie(response.body());
                    }
                    done();
                }

                @Override
                public void onFailure(Call<MovieDetails> call, Throwable t) {
                    Log.e("HomeFragment", "Error fetching slider movie " + ids.get(index), t);
                    done();
                }

                // After the last reply the slider shows the movies that came, in the rows' order.
                private void done() {
                    // Only the call that brings the count to zero builds the list. For example,
                    // three ids where the second call fails give a slider of the first and third
                    // movies, in that order.
                    if (pending.decrementAndGet() == 0) {
                        List<Movie> shown = new ArrayList<>();
                        for (Movie movie : movies) {
                            if (movie != null) {
                                shown.add(movie);
                            }
                        }
                        slider.setAdapter(new MovieSliderAdapter(context, shown));
                    }
                }
            });
        }
    }

    /** One row per genre, each filled with the genre's movies; a header opens the genre's list. */
    public void loadMovieGenres(RecyclerView list, List<Genre> genres) {
        // Clicking a header opens ItemMovieActivity with the genre's id and name as extras.
        GenreAdapter adapter = new GenreAdapter(context, genres, genre -> startActivity(new Intent(context, ItemMovieActivity.class)
                .putExtra("genre_id", genre.getGenreId()).putExtra("genre_name", genre.getGenreName())));
        list.setAdapter(adapter);
        // Sends one request per genre. The answers fill their genres independently and may arrive
        // in any order.
        for (int i = 0; i < genres.size(); i++) {
            Genre genre = genres.get(i);
            // Captured so that each answer refreshes only its own row.
            int position = i;
            load(service.getMoviesByGenre(apiKey, language, "popularity.desc", genre.getGenreId(), region, 1), page -> {
                // Stores the movies on the same Genre object the adapter already holds, then
                // redraws only that row.
                genre.setMovies(page.getResults());
                adapter.notifyItemChanged(position);
            });
        }
    }

    /** One row per genre, each filled with the genre's shows; a header opens the genre's list. */
    public void loadShowGenres(RecyclerView list, List<Genre> genres) {
        // Follows the same flow as loadMovieGenres, but opens ItemShowsActivity and stores shows
        // on each genre.
        GenreAdapter2 adapter = new GenreAdapter2(context, genres, genre -> startActivity(new Intent(context, ItemShowsActivity.class)
                .putExtra("genre_id", genre.getGenreId()).putExtra("genre_name", genre.getGenreName())));
        list.setAdapter(adapter);
        for (int i = 0; i < genres.size(); i++) {
            Genre genre = genres.get(i);
            int position = i;
            load(service.getShowsByGenre(apiKey, language, "popularity.desc", genre.getGenreId(), region, 1), page -> {
                genre.setShows(page.getResults());
                adapter.notifyItemChanged(position);
            });
        }
    }

    /** The categories less the top lists (a title with "10" or "ten", as the category adapters tell them) when these are hidden. */
    public static <T> List<T> shown(List<T> categories, boolean hideTopLists, Function<T, String> title) {
        // With hiding off, the same list instance is returned, not a copy.
        if (!hideTopLists) {
            return categories;
        }
        List<T> shown = new ArrayList<>();
        for (T category : categories) {
            // A title is dropped if it contains "10", or "ten" ignoring case. "Top 10" and "Top
            // Ten" are dropped and "Drama" stays. "Best of 2010" is also dropped, because only the
            // substring is checked.
            if (!title.apply(category).contains("10") && !title.apply(category).toLowerCase().contains("ten")) {
                shown.add(category);
            }
        }
        return shown;
    }

    public Intent movieList(int type) {
        return new Intent(context, ItemMovieActivity.class).putExtra("type_view_all_movies", type);
    }

    public Intent showList(int type) {
        return new Intent(context, ItemShowsActivity.class).putExtra("type_view_all_tv_shows", type);
    }

    /** Hands a successful answer to the row that shows it; a failed call leaves its row empty. */
    public <T> void load(Call<T> call, Consumer<T> onLoaded) {
        // Every catalogue row is filled through this method. The Consumer runs only when the
        // answer has a success status and a body.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-success status or an empty body is dropped without logging; only transport
                // failures reach onFailure and get logged.
                if (response.isSuccessful() && response.body() != null) {
                    onLoaded.accept(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("HomeFragment", "Error loading a home row", t);
            }
        });
    }

    /** A titled row of posters whose header opens the full list; returns the row's list. */
    public RecyclerView addRow(int title, Intent fullList) {
        // Inflated with attachToRoot false so the parent's layout params apply; the row is added
        // to rows a few lines below.
        View row = getLayoutInflater().inflate(R.layout.item_genre, rows, false);
        ((TextView) row.findViewById(R.id.title_name)).setText(title);
        // These rows show only a title, so the layout's subtitle view is hidden.
        row.findViewById(R.id.subtitle_name).setVisibility(View.GONE);
        // The full-list Intent is made once per row and reused on every header tap.
        row.findViewById(R.id.headerLl).setOnClickListener(v -> startActivity(fullList));
        RecyclerView list = row.findViewById(R.id.recycler_view_content);
        // The posters scroll sideways within the home rows, which are stacked vertically.
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rows.addView(row);
        return list;
    }

    /** A vertical list of rows that an adapter makes (or that a later answer gives an adapter). */
    public RecyclerView addList(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off, so this list does not scroll on its own and moves with
        // whatever scrolls rows.
        list.setNestedScrollingEnabled(false);
        // A null adapter is allowed; it leaves the list empty until a later setAdapter call.
        list.setAdapter(adapter);
        // Fills the full width, and its height wraps its rows, so the list grows with its content.
        rows.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return list;
    }
}
