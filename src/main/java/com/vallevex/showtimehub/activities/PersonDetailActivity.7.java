package com.vallevex.showtimehub.activities;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import http.Call2;
import http.Callback2;
import http.Response2;
import model.CastCredit;
import model.CastResponse;
import app.util2.Defaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonDetailActivity extends BaseActivity {

    /**
     * Shows the age only for a non-blank "yyyy-MM-dd" birthday; otherwise the subtitle is left as
     * it was.
     */
    public final void displayAge(String birthday) {
         if (birthday != null && !birthday.trim().isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");

                    try {
                        Date birthdate = formatter.parse(birthday);
                        Calendar now = Calendar.getInstance();
                        // Subtracts calendar years only, ignoring month and day, so "1990-12-31"
                        // gives 34 throughout 2024.
                        int age = now.get(Calendar.YEAR) - Integer.parseInt(formatterYear.format(birthdate));
                        subtitleText.setText(String.valueOf(age));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
    }

    public final void loadPersonCasts(Integer personId) {

        creditsInfo = ApiClient.getClient(this).getService(MovieService.class).getMovieCastsOfPerson(personId, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));

        creditsInfo.enqueue(new Callback2<CastResponse>() {

            @Override
            public void onResponse(Call2<CastResponse> call, Response2<CastResponse> response) {
                if (!response.isSuccessful()) {
                    // Retry with a fresh copy of the request
                    setGalleryAdapter(PersonDetailActivity.this, call.clone());
                    getGalleryAdapter(PersonDetailActivity.this).enqueue(this);
                    return;
                }
                // An empty body still loads the person details, so the screen fills without
                // credits.
                if (response.getBody() == null || response.getBody().getCasts() == null) {
                    loadPersonDetails(PersonDetailActivity.this);
                    return;
                }
                List<CastCredit> casts = response.getBody().getCasts();
                // When false, the new credits are appended to the existing list instead of
                // replacing it.
                if (!Defaults.replaceOnLoad) {
                    getCastList(PersonDetailActivity.this).addAll(casts);
                } else {
                    setCastList(PersonDetailActivity.this, casts);
                }
                // The details load only after the cast list has been updated.
                loadPersonDetails(PersonDetailActivity.this);
            }

            @Override
            public void onFailure(Call2<CastResponse> call, Throwable t) {

            }
        });
    }
}
