package com.vallevex.showtimehub.activities;

import android.graphics.Bitmap;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import com.bumptech.glide.Glide;
import app.config.LocaleStore;
import engine.ImageConfig;
import engine.LoadError;
import http.Call2;
import http.Callback2;
import http.Response2;
import imaging.ViewTarget;
import load.DataSource;
import models.MovieImageEntry;
import models.MovieImageSet;
import app.movies.SeasonsDialogFragment;
import request.RequestListener;
import request.RequestOptions;
import app.servers.ActionDialog;
import svg.BitmapTarget;
import target.Target;
import util.PreloadHelper;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * Fetches the show's images and shows the first English logo in the poster view. Success,
     * failure and transport errors all call reloadContent.
     */
    public final void loadShowLogo() {
        MovieService service =
                ApiClient.getClient(this).create(MovieService.class);
        similarLoader = service.getTVShowImages(sortOrder, LocaleStore.ISO_639_1);
        similarLoader.enqueue(new Callback2<MovieImageSet>() {
            @Override public void onResponse(Call2<MovieImageSet> call, Response2<MovieImageSet> response) {
                if (!response.isSuccessful()) {
                    // On a non-success response, a copy of the call is stored and enqueued with
                    // this same callback, so every further non-success response goes through this
                    // branch again.
                    ShowDetailActivity2.setDetailData(ShowDetailActivity2.this, call.clone());
                    getDetailData(ShowDetailActivity2.this).enqueue(this);
                }
                else {
                    reloadContent(ShowDetailActivity2.this);
                    MovieImageSet entries = response.body();
                    // A missing body or an empty logo list ends here, leaving the poster view as
                    // it was.
                    if (entries == null || entries.getLogos() == null || entries.getLogos().isEmpty() ) {
                        return;
                    }
                    String path = null;
                    String langCode = "en";
                    // Takes the first logo whose language matches "en" in any case. Entries
                    // lacking a path or a language are skipped, whatever locale the request used.
                    for (MovieImageEntry entry : entries.getLogos()) {
                        if (entry == null) continue;
                        if (entry.getFilePath() == null || entry.getIso6391() == null) continue;

                        if (!entry.getIso6391().equalsIgnoreCase(langCode)) continue;
                        path = entry.getFilePath();
                        break;
                    }
                    // Also rejects the literal text "null" as a path. If no English logo was
                    // found, path is still null and nothing is loaded.
                    if (path == null || path.isEmpty() || path.equalsIgnoreCase("null")) {
                        return;
                    }

                    bindViews(ShowDetailActivity2.this);

                    /* load the image */
                    path = "https://image.tmdb.org/t/p/w500/" + path;
                    // The extension check ignores case, so ".SVG" paths also take the BitmapTarget
                    // decode branch.
                    if (path.toLowerCase().endsWith(".svg")) {
                        Glide.with(ShowDetailActivity2.this)
                                .as(BitmapTarget.class)
                                .load(path)
                                .apply(new RequestOptions().placeholder(ImageConfig.PLACEHOLDER))
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(LoadError e,
                                                       Object model,
                                                       Target target, boolean isFirstResource) {
                                        reloadContent(ShowDetailActivity2.this);
                                        // Returning false leaves failure handling to Glide, which
                                        // then shows its error state on the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource,
                                                                   Object model,
                                                   Target target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        // The resource reaches only PreloadHelper. The typed
                                        // overload below is handed null and never reads it.
                                        PreloadHelper.prepare(resource);
                                        // forwards to the typed overload below, without the resource
                                        return onResourceReady((BitmapTarget) null, model, target,
                                                dataSource, isFirstResource);
                                    }

                                    public boolean onResourceReady(BitmapTarget resource, Object model,
                                            Target target,
                                            DataSource dataSource, boolean isFirstResource) {
                                        bindViews(ShowDetailActivity2.this);
                                        return false;
                                    }
                                }).into(new ViewTarget(getPosterImage(ShowDetailActivity2.this)));
                    }
                    else  {

                        Glide.with(ShowDetailActivity2.this)
                                .asBitmap()
                                .load(path)
                                .placeholder(ImageConfig.ERROR_IMAGE)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(LoadError e,
                                                                Object model,
                                                                Target<Bitmap> target, boolean isFirstResource) {
                                        reloadContent(ShowDetailActivity2.this);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource,
                                                                   Object model,
                                                                   Target<Bitmap> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        bindViews(ShowDetailActivity2.this);
                                        // Returning false lets Glide put the bitmap into the
                                        // poster view itself.
                                        return false;
                                    }
                                }).into(getPosterImage(ShowDetailActivity2.this));
                    }
                }
            }

            // Transport errors are not retried, unlike non-success responses.
            @Override public void onError(Call2<MovieImageSet> call, Throwable t) {
                reloadContent(ShowDetailActivity2.this);
            }
        });
    }
}
