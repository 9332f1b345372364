package com.vallevex.showtimehub.activities;

import android.view.View;
import app.api.ApiClient;
import app.api.MovieService;
import app.config.AppConfig;
import app.media.CastCredits;
import app.util2.Defaults;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonDetailActivity extends BaseActivity {

    public final void loadPersonCasts(Integer personId) {
        this.mediaInfo = ((MovieService) ApiClient.getClient(this).create(MovieService.class)).getTVCastsOfPerson(personId, AppConfig.TMDB_API_KEY, AppConfig.getLanguage(this));
        this.mediaInfo.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Retry the same request on an unsuccessful response.
                    PersonDetailActivity.this.mediaInfo = call.clone();
                    // A Retrofit Call runs only once, so the retry needs the clone; passing this
                    // keeps the same handling for the retried response.
                    PersonDetailActivity.this.mediaInfo.enqueue(this);
                    return;
                }
                // A missing body or cast list still refreshes the view, so it shows whatever
                // castList already holds.
                if (response.body() == null || ((CastCredits) response.body()).getCasts() == null) {
                    PersonDetailActivity.this.refreshCastsView();
                    return;
                }
                // The flag swaps castList for the response list; otherwise results append, so
                // repeated loads accumulate entries.
                if (Defaults.replaceOnLoad) {
                    PersonDetailActivity.this.castList = ((CastCredits) response.body()).getCasts();
                } else {
                    PersonDetailActivity.this.castList.addAll(((CastCredits) response.body()).getCasts());
                }
                PersonDetailActivity.this.refreshCastsView();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    public final void refreshCastsView() {
        // biographyText is only shown here, never hidden.
        if (!this.castList.isEmpty()) {
            this.biographyText.setVisibility(View.VISIBLE);
        }
        this.dataHolder.notifyDataSetChanged();
    }
}
