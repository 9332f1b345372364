/*
 * Fills a view pager with up to five movie slides and opens a detail screen when one is tapped.
 * Each page shows text fields from the Movie and a backdrop, then starts an asynchronous image
 * lookup for that movie. When that lookup finds an English logo, the logo replaces the title text,
 * and any failure falls back to the text title. The only shared state is the static
 * movieImagesCall, which each lookup overwrites.
 */
package app.servers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import model.Movie;
import model.MovieImageEntry;
import model.MovieImageSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.MovieDetailActivity2;

import androidx.viewpager.widget.PagerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class MovieSliderAdapter extends PagerAdapter {
    /**
     * Static, so one slot serves every adapter instance, and each loadMovieImages call replaces it
     * with its newest request.
     */
    public static Call<MovieImageSet> movieImagesCall;
    public final Context context;
    public final List<Movie> items;
    /**
     * The cap on pages, even when the list holds more movies.
     */
    public final int maxPages = 5;

    public MovieSliderAdapter(Context context, List<Movie> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // With 8 movies this returns 5, and with 3 it returns 3, so any position passed to
        // instantiateItem indexes a real list entry.
        return Math.min(items.size(), maxPages);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is not attached on inflation, because container.addView below attaches it
        // exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.slider_item, container, false);
        Movie movie = items.get(position);

        ImageView imageView = view.findViewById(R.id.imageview);
        TextView titleTextView = view.findViewById(R.id.textView);
        TextView overviewText = view.findViewById(R.id.description);
        TextView ratingText = view.findViewById(R.id.ratingTxt);
        TextView yearText = view.findViewById(R.id.yearTxt);
        ImageView imagePoster = view.findViewById(R.id.image_view_poster);
        View lytParent = view.findViewById(R.id.lyt_parent);

        // Set texts
        titleTextView.setText(movie.getTitle());
        overviewText.setText(movie.getOverview());

        Double rating = movie.getVoteAverage();
        // A null or non-positive average shows N/A; 7.46 would show as 7.5 in the default locale's
        // number format.
        if (rating != null && rating > 0) {
            ratingText.setText(String.format("%.1f", rating));
        } else {
            ratingText.setText("N/A");
        }

        yearText.setText(movie.getReleaseDate() != null ? movie.getReleaseDate() : "");

        // Load backdrop image
        String path = movie.getBackdropPath() != null && !movie.getBackdropPath().isEmpty()
                ? "https://image.tmdb.org/t/p/original/" + movie.getBackdropPath()
                : "https://image.tmdb.org/t/p/original/" + movie.getPosterPath();

        Glide.with(context).load(path).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(imageView);

        // The callback decides later whether the title text or the logo view stays visible.
        loadMovieImages(movie.getId(), imagePoster, titleTextView, context);
        container.addView(view);

        // The lambda captures position, and the movie is looked up again in items at click time.
        lytParent.setOnClickListener(v -> {
            openMovieDetail(position, v);
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public final void openMovieDetail(int position, View clickedView) {

        Movie selected = items.get(position);

        Intent intent = new Intent(context, MovieDetailActivity2.class);
        // Only the movie id is passed, under the key movie_id.
        intent.putExtra("movie_id", selected.getId());
        context.startActivity(intent);
    }

    // Shows the English title logo in place of the title text when one can be loaded
    public static void loadMovieImages(Integer movieId, final ImageView imagePoster, final TextView titleTextView, final Context context) {
        // A new service is built for each call, and the request is queued asynchronously, so the
        // callbacks run after this method returns.
        MovieService api = ApiClient.getClient(context).create(MovieService.class);
        (movieImagesCall = api.getMovieImages(movieId, LocaleStore.imagesQuery)).enqueue(new Callback<MovieImageSet>() {

            @Override
            public void onFailure(Call<MovieImageSet> call, Throwable error) {
                // A network or parsing failure leaves the plain text title showing.
                showTextFallback(titleTextView, imagePoster);
            }

            @Override
            public void onResponse(Call<MovieImageSet> call, Response<MovieImageSet> response) {

                // A non-2xx response, an empty body or an empty logo list all end in the text
                // fallback below.
                if (response.isSuccessful() && response.body() != null && !response.body().getLogos().isEmpty()) {

                    String logoUrl = null;

                    // The first entry whose file path is set and whose language code equals en,
                    // ignoring case, is used, and any entries after it are skipped.
                    for (MovieImageEntry logo : response.body().getLogos()) {
                        if (logo != null && logo.getFilePath() != null && "en".equalsIgnoreCase(logo.getIso6391())) {
                            logoUrl = "https://image.tmdb.org/t/p/w500/" + logo.getFilePath();
                            break;
                        }
                    }

                    // A logo counts only when a match was found, since the URL is otherwise null.
                    boolean hasTitleLogo = logoUrl != null && !logoUrl.isEmpty() && !logoUrl.equalsIgnoreCase("null");

                    if (hasTitleLogo) {

                        // The title is hidden before the download finishes, and the failure
                        // listeners show it again.
                        titleTextView.setVisibility(View.GONE);

                        // The check is lowercased, so a path ending in .SVG also takes the SVG
                        // route.
                        if (logoUrl.toLowerCase().endsWith(".svg")) {

                            // SVG logos are decoded as SVG and drawn through a custom target, with
                            // only the decoded resource cached on disk.
                            Glide.with(context).as(SVG.class).load(logoUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))

                                    .listener(new RequestListener<SVG>() {
                                    @Override
                                    public boolean onResourceReady(SVG resource, Object model, Target<SVG> target, DataSource dataSource, boolean isFirstResource) {
                                        imagePoster.setVisibility(View.VISIBLE);
                                        titleTextView.setVisibility(View.GONE);
                                        // Returning false lets Glide still hand the resource to
                                        // the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<SVG> target, boolean isFirstResource) {

                                        // On failure the title returns, but the logo view keeps
                                        // whatever visibility it had.
                                        titleTextView.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                }).into(new network.SvgImageTarget(imagePoster));

                        } else {
                            // Raster logos load as bitmaps straight into the logo view, with both
                            // source and decoded data cached.
                            Glide.with(context).asBitmap().load(logoUrl).diskCacheStrategy(DiskCacheStrategy.ALL)

                                    .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        imagePoster.setVisibility(View.VISIBLE);
                                        titleTextView.setVisibility(View.GONE);
                                        return false;

                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        titleTextView.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                }).into(imagePoster);
                        }

                    } else {
                        // No usable English logo means the text title stays and the logo view is
                        // hidden.
                        showTextFallback(titleTextView, imagePoster);
                    }

                } else {
                    showTextFallback(titleTextView, imagePoster);
                }
            }
        });

    }

    /**
     * Delegates to showTextHideImage.
     */
    public static void showTextFallback(TextView titleTextView, ImageView imagePoster) {
        showTextHideImage(titleTextView, imagePoster);
    }

    public static void showTextHideImage(TextView titleTextView, ImageView imagePoster) {
        // The title is shown and the logo view is hidden.
        titleTextView.setVisibility(View.VISIBLE);
        imagePoster.setVisibility(View.GONE);
    }

}
