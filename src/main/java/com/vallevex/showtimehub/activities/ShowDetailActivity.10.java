package com.vallevex.showtimehub.activities;

import android.view.View;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import app.util2.Defaults;
import base.BaseActivity;
import im.Call2;
import im.Callback2;
import im.Response2;
import model.VideoItem;
import model.VideoResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowDetailActivity extends BaseActivity {

    /**
     * LOAD TRAILERS
     */
    private void loadTrailers() {
        episodesAdapter = ((MovieService) ApiClient.getClient(this)
                .create(MovieService.class))
                .getMovieVideos(
                        currentIndex,
                        LocaleStore.apiKey,
                        LocaleStore.getLanguage(this)
                );
        episodesAdapter.enqueue(new Callback2<VideoResponse>() {
            @Override
            public void onResponse(Call2<VideoResponse> call, Response2<VideoResponse> response) {
                if (response.isSuccessful()) {
                    // A successful response with no body or no video list leaves the items and
                    // views unchanged.
                    if (response.body() == null) return;
                    if (response.body().getVideos() == null) return;
                    for (VideoItem i : response.body().getVideos()) {
                        // Only items whose site is exactly "YouTube" and whose type is exactly
                        // "Trailer" are added; matching is case-sensitive, and a null item or null
                        // field skips the item.
                        if (i != null && i.getSite() != null && i.getSite().equals("YouTube")) {
                            if (i.getType() != null && i.getType().equals("Trailer")) {
                                ShowDetailActivity.getSecondaryItems(ShowDetailActivity.this).add(i);
                            }
                        }
                    }
                    // The title view is only ever shown here, never hidden.
                    if (!ShowDetailActivity.getSecondaryItems(ShowDetailActivity.this).isEmpty()) {
                        ShowDetailActivity.getTitleView2(ShowDetailActivity.this).setVisibility(View.VISIBLE);
                    }
                    ShowDetailActivity.getDetailPanel(ShowDetailActivity.this).notifyDataSetChanged();
                } else {
                    // Retry the same request on an unsuccessful response
                    ShowDetailActivity.setDataSource(ShowDetailActivity.this, call.clone());
                    // The call is cloned, stored and enqueued with this same callback, so every
                    // non-successful response sends the identical request again.
                    ShowDetailActivity.getDataSource(ShowDetailActivity.this).enqueue(this);
                }
            }

            @Override
            public void onFailure(Call2<VideoResponse> call, Throwable t) {
            }
        });
    }
    /**
     * SHOW YEAR
     */
     private void showYear(String strDate)  {
        // A null or blank date clears the text.
        if (strDate == null || strDate.trim().isEmpty()) {
            ratingText.setText("");
        } else {
            String inputPattern = "yyyy-MM-dd";
            String outputPattern = "yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = null;
            try {
                // For example, "2019-05-14" is shown as "2019". If parsing fails, the text keeps
                // its previous value.
                date = inputFormat.parse(strDate);
                String str = outputFormat.format(date);
                ratingText.setText(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * HAS REQUIRED AD FLAGS
     */
    private boolean hasRequiredFlags(){
        // The first set flag in this order decides the result; with no flag set the answer is
        // false.
        if (Defaults.flagA2){
            return  showAdMobAd();
        }else if (Defaults.flagA7){
            return showStartAppAd();
        }else if (Defaults.flagA3){
            return showUnityAd();
        }else if (Defaults.flagA5){
            return showAppLovinAd();
        } else if (Defaults.flagA9){
            return showZenvovelAd();
        } else {
            return false;
        }

    }
}
