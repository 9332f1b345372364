package com.vallevex.showtimehub.activities;
import android.graphics.Bitmap;

import app.api.ApiClient;
import app.api.MovieService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import config.ApiConfig;
import image.BitmapTarget;
import java.util.Iterator;
import model.MovieImageEntry;
import model.MovieImageSet;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Logger;

import base.BaseActivity;
import network.PosterTransform;

public class MovieDetailActivity2 extends BaseActivity {

    private void loadMovieLogo() {
        logoLoader = ApiClient.getClient(this).create(MovieService.class).getMovieImages(collapseOffset, ApiConfig.imagesQuery);
        logoLoader.enqueue(new Callback<MovieImageSet>() {
            @Override
            public void onResponse(Call<MovieImageSet> call, Response<MovieImageSet> response) {
                if (!response.isSuccessful()) {
                    // Retry the same request until it succeeds
                    MovieDetailActivity2.setLogoLoader(MovieDetailActivity2.this, call.clone());
                    MovieDetailActivity2.getLogoLoader(MovieDetailActivity2.this).enqueue(this);
                } else {
                    MovieDetailActivity2.showEmptyState(MovieDetailActivity2.this);
                    MovieImageSet imageSet = response.body();

                    // A null body or a null or empty logo list ends handling here with nothing
                    // further loaded.
                    if (imageSet != null && imageSet.getLogos() != null && !imageSet.getLogos().isEmpty()) {
                        // Pick the first English logo
                        String res = null;
                        Iterator<MovieImageEntry> it = imageSet.getLogos().iterator();
                        while (it.hasNext()) {
                            // The match is checked before next(), so the loop ends at the top of
                            // the pass after the first English hit.
                            if (res != null) break;
                            MovieImageEntry logo = it.next();
                            // Entries with a null path or language are skipped, and "EN" matches
                            // the same as "en".
                            if (logo != null && logo.getFilePath() != null && logo.getIso6391() != null && logo.getIso6391().equalsIgnoreCase("en")) {
                                res = logo.getFilePath();
                            }
                        }
                        String logoUrl = res;
                        // The literal text "null" counts as no logo, the same as null or empty;
                        // with no usable logo the empty state is shown.
                        if (logoUrl != null && !logoUrl.isEmpty() && !logoUrl.equalsIgnoreCase("null")) {
                            // The app bar is collapsed before loading starts and again once the
                            // image is ready.
                            MovieDetailActivity2.collapseAppBar(MovieDetailActivity2.this);
                            // The suffix test is case-insensitive, so ".SVG" also takes the
                            // BitmapTarget path.
                            if (logoUrl.toLowerCase().endsWith(".svg")) {
                                Glide.with(MovieDetailActivity2.this).as(BitmapTarget.class)
                                        .load("https://image.tmdb.org/t/p/w500/" + logoUrl)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ʻʻˎˈʿˎٴـٴᵔˋʻᵢיᵔˋˋٴˈʻʼﹳﾞٴייʼˈʻʽʿʼˋיʻٴˋﹳˋˊˈˈʽˎʿᵎᐧﾞᵢˋٴـˎˎٴיˑᐧﹳייᵢᵔˎˑᵢˎʼʼﾞˑٴʻʻٴˑٴˎﾞˈˈˈᵔˎˑﹳˈˋˋﾞᵔᐧʾʾˎᵎʿʾٴʿ))
                                        .listener(new RequestListener() {
                                            public boolean onResourceReady(BitmapTarget resource, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                                                MovieDetailActivity2.collapseAppBar(MovieDetailActivity2.this);
                                                // Returning false lets Glide go on and deliver the
                                                // resource to the target.
                                                return false;
                                            }

                                            // The listener is raw-typed, so Glide calls this
                                            // Object overload; it logs the resource and hands off
                                            // to the typed overload, which does not use it.
                                            @Override
                                            public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
                                                Logger.log(obj);
                                                return onResourceReady((BitmapTarget) null, obj2, target, dataSource, isFirstResource);
                                            }

                                            @Override
                                            public boolean onLoadFailed(GlideException p0, Object obj, Target target, boolean isFirstResource) {
                                                MovieDetailActivity2.showEmptyState(MovieDetailActivity2.this);
                                                // Returning false lets Glide go on and pass the
                                                // failure to the target.
                                                return false;
                                            }
                                        })
                                        .into(new PosterTransform(MovieDetailActivity2.getPosterView(MovieDetailActivity2.this)));
                            } else {
                                Glide.with(MovieDetailActivity2.this).asBitmap()
                                        .load("https://image.tmdb.org/t/p/w500/" + logoUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ)
                                        .listener(new RequestListener() {
                                    @Override
                                    public boolean onResourceReady(Object resource, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                                        // Bridges the raw-typed callback to the Bitmap overload;
                                        // asBitmap() yields Bitmap resources.
                                        return onResourceReady((Bitmap) resource, obj, target, dataSource, isFirstResource);
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException p0, Object obj, Target target, boolean isFirstResource) {
                                        MovieDetailActivity2.showEmptyState(MovieDetailActivity2.this);
                                        return false;
                                    }

                                    public boolean onResourceReady(Bitmap resource, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                                        MovieDetailActivity2.collapseAppBar(MovieDetailActivity2.this);
                                        return false;
                                    }
                                }).into(MovieDetailActivity2.getPosterView(MovieDetailActivity2.this));
                            }
                        } else {
                            MovieDetailActivity2.showEmptyState(MovieDetailActivity2.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MovieImageSet> p0, Throwable p1) {
                // Transport failures show the empty state and are not retried, unlike
                // non-successful HTTP responses above.
                MovieDetailActivity2.showEmptyState(MovieDetailActivity2.this);
            }
        });
    }

}
