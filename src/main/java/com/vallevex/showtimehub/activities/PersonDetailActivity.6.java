package com.vallevex.showtimehub.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import engine.ImageConfig;
import engine.ImageLoadException;
import listener.ImageRequestListener;
import model.PersonDetails;
import network.Call2;
import network.Callback2;
import network.Response2;
import source.ImageDataSource;
import target.SuperEmbedService;

public class PersonDetailActivity extends BaseActivity {

    /**
     * Fetches the person for selectedTab in the stored language and binds each field once a
     * successful, non-empty response arrives.
     */
    public final void bindPersonDetails() {
        MovieService apiService = ApiClient.getClient(this).create(MovieService.class);
        progressBar.setVisibility(View.VISIBLE);
        personInfo = apiService.getPersonDetails(selectedTab, LocaleStore.PREFS_NAME,
                LocaleStore.getLanguage(this));
        personInfo.enqueue(new Callback2<PersonDetails>() {
            @Override
            public void onResponse(Call2<PersonDetails> call,
                                   Response2<PersonDetails> response) {
                if (!response.isSuccessful()) {
                    // Retry the same request on an unsuccessful response
                    personInfo = call.clone();
                    personInfo.enqueue(this);
                    return;
                }

                // With no body, nothing is bound and no scroll listener is added.
                if (response.getBody() == null) return;

                appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // verticalOffset runs from minus the scroll range up to 0, so a zero sum means
                    // fully collapsed. For example, a range of 300 with an offset of -300 shows
                    // the title and toolbar.
                    if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                        if (response.getBody().getName() != null) {
                            collapsingToolbar.setTitle(response.getBody().getName());
                        } else collapsingToolbar.setTitle("");
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        collapsingToolbar.setTitle("");
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                });

                // Load profile image
                Glide.with(PersonDetailActivity.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/w500/" + response.getBody().getProfilePath())
                        .placeholder(ImageConfig.PLACEHOLDER)
                        .listener(
                                new ImageRequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(ImageLoadException e, Object model,
                                                                SuperEmbedService target, boolean isFirstResource) {
                                        // The spinner is hidden whether the image loads or fails.
                                        loadingSpinner.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, SuperEmbedService target, ImageDataSource dataSource, boolean isFirstResource)
                                    {
                                        loadingSpinner.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                        .into(posterImage);
                if (response.getBody().getName() != null) {
                    biographyView.setText(response.getBody().getName());
                } else biographyView.setText("");
                showBirthDate(PersonDetailActivity.this, response.getBody().getDateOfBirth());
                // A blank or missing place of birth leaves the view's existing text unchanged.
                if (response.getBody().getPlaceOfBirth() != null && !response
                        .getBody().getPlaceOfBirth().trim().isEmpty()) {
                    biographyView2.setText(response.getBody().getPlaceOfBirth());
                }

                if (response.getBody().getBiography() != null && !response
                        .getBody().getBiography().trim().isEmpty()) {
                    // The biography heading and expand control appear only for non-blank text and
                    // otherwise keep their layout visibility.
                    tvBiographyTitle.setVisibility(View.VISIBLE);
                    tvPersonName.setVisibility(View.VISIBLE);
                    birthdayView.setText(response.getBody().getBiography());
                    tvPersonName.setOnClickListener(v -> {
                        birthdayView.setMaxLines(Integer.MAX_VALUE); // Expand to full text
                        // The expand control is hidden after one tap because nothing collapses the
                        // text again.
                        tvPersonName.setVisibility(View.GONE);
                    });
                }
                showTab(PersonDetailActivity.this, response.getBody().getId());
                setPageIndex(PersonDetailActivity.this, response.getBody().getId());
            }

            @Override
            public void onFailure(Call2<PersonDetails> call, Throwable t) {
            }
        });
    }
}
