package com.vallevex.showtimehub.activities;

import android.util.Log;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.vallevex.showtimehub.R;

import options.BaseAdView2;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.media.SeasonDetails;
import app.media.Show;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import image.ImageConfig;

import remote.ImdbInfo;

import request.SuperEmbedService;

import loader.ImageRequest;

/**
 * Handles the show-detail response. It binds the show's fields into the activity's views, then
 * starts a second request that fills the season list.
 */
public class TvDetailListener implements Callback {

    public final ShowDetailActivity activity;

    public TvDetailListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // Retry with a fresh copy of the failed call
            ShowDetailActivity.setDetailModel(activity, call.clone());
            // The same listener receives the retried response, so a non-success response keeps
            // re-enqueueing until a success or a failure callback arrives.
            ShowDetailActivity.getDetailModel(activity).enqueue(this);
            return;
        }

        // A successful response with no body leaves the screen unbound, and the progress indicator
        // is not hidden.
        if (response.getBody() == null) return;

        // The lambda captures this response, so every later offset change reads the show name from
        // it.
        ShowDetailActivity.getAppBar(activity).addOnOffsetChangedListener((layout, i) -> updateTitleVisibility(response, layout, i));

        BaseAdView2 posterRequest = com.bumptech.glide.a_2.ʻˋﾞˎˑˈᵢﾞʼˋˎʿˋיʻˋˎʻʿʼᵎˊٴᵔˎᵔᵔᵎˊˋᵔⁱʻʽˈʻˈᐧᵔʾʼⁱᵢʿٴﹳⁱʻﾞˎⁱיٴﾞˋˈʿˎﾞˈˎᵎᵔᵢʻʼʾʼʻʼʼˈˋˈٴⁱﾞﹳˋˋʻˈٴˋⁱʼᵎˋٴʻⁱˈٴʽٴٴٴʼٴˑ(activity)
                .ʻʻˎˈʿˎٴـٴᵔˋʻᵢיᵔˋˋٴˈʻʼﹳﾞٴייʼˈʻʽʿʼˋיʻٴˋﹳˋˊˈˈʽˎʿᵎᐧﾞᵢˋٴـˎˎٴיˑᐧﹳייᵢᵔˎˑᵢˎʼʼﾞˑٴʻʻٴˑٴˎﾞˈˈˈᵔˎˑﹳˈˋˋﾞᵔᐧʾʾˎᵎʿʾٴʿ()
                .ʽʻﾞـˋᐧـʼˈᵎʻʻˊʼʽᵢˎﾞᵔיᵎᵢʽـᵔⁱᵔיˊʼᐧˑיˎʻˊˈʽʼʼʾˈˎᵔᵢˎﾞٴٴˎʿﾞʻˋˎٴˋʻᵢʾٴˋיʻʾˎﾞʻʾˊˋﾞـʼיʼˈˎﾞˋיﾞˋˋٴיʻˎˑʻיٴᵢˋٴˈˑˎـٴ("https://image.tmdb.org/t/p/w500/" + ((Show) response.getBody()).getPosterPath());
        // The poster and the backdrop share one image config.
        ImageConfig config = ImageConfig.DEFAULT;
        ((ImageRequest) posterRequest.applyConfig(config))
                .listener(new PosterTarget(this))
                .into(ShowDetailActivity.getPosterImage(activity));

        ((ImageRequest) com.bumptech.glide.a_2.ʻˋﾞˎˑˈᵢﾞʼˋˎʿˋיʻˋˎʻʿʼᵎˊٴᵔˎᵔᵔᵎˊˋᵔⁱʻʽˈʻˈᐧᵔʾʼⁱᵢʿٴﹳⁱʻﾞˎⁱיٴﾞˋˈʿˎﾞˈˎᵎᵔᵢʻʼʾʼʻʼʼˈˋˈٴⁱﾞﹳˋˋʻˈٴˋⁱʼᵎˋٴʻⁱˈٴʽٴٴٴʼٴˑ(activity)
                .ʻʻˎˈʿˎٴـٴᵔˋʻᵢיᵔˋˋٴˈʻʼﹳﾞٴייʼˈʻʽʿʼˋיʻٴˋﹳˋˊˈˈʽˎʿᵎᐧﾞᵢˋٴـˎˎٴיˑᐧﹳייᵢᵔˎˑᵢˎʼʼﾞˑٴʻʻٴˑٴˎﾞˈˈˈᵔˎˑﹳˈˋˋﾞᵔᐧʾʾˎᵎʿʾٴʿ()
                .ʽʻﾞـˋᐧـʼˈᵎʻʻˊʼʽᵢˎﾞᵔיᵎᵢʽـᵔⁱᵔיˊʼᐧˑיˎʻˊˈʽʼʼʾˈˎᵔᵢˎﾞٴٴˎʿﾞʻˋˎٴˋʻᵢʾٴˋיʻʾˎﾞʻʾˊˋﾞـʼיʼˈˎﾞˋיﾞˋˋٴיʻˎˑʻיٴᵢˋٴˈˑˎـٴ("https://image.tmdb.org/t/p/w780/" + ((Show) response.getBody()).getBackdropPath())
                .applyConfig(config))
                .listener(new BackdropTarget(this))
                .into(ShowDetailActivity.getBackdropImage(activity));

        ShowDetailActivity.getBackdropView(activity).setVisibility(View.VISIBLE);
        ShowDetailActivity.getOverlayView(activity).setVisibility(View.VISIBLE);

        ShowDetailActivity.bindShowInfo(activity,
                ((Show) response.getBody()).getId(),
                ((Show) response.getBody()).getPosterPath(),
                ((Show) response.getBody()).getName(),
                ((Show) response.getBody()).getFirstAirDate());

        // The original name is shown only when the name is present; otherwise both fields fall
        // back to "N/A".
        if (((Show) response.getBody()).getName() != null) {
            ShowDetailActivity.setHeaderTitle(activity,
                    ((Show) response.getBody()).getName());
            ShowDetailActivity.getTitleView(activity).setText(((Show) response.getBody()).getName());
            ShowDetailActivity.getTextView1(activity).setText(((Show) response.getBody()).getOriginalName());
        } else {
            ShowDetailActivity.getTitleView(activity).setText("N/A");
            ShowDetailActivity.getTextView1(activity).setText("N/A");
        }

        // An overview that is only whitespace counts as missing.
        if (((Show) response.getBody()).getOverview() != null && !((Show) response.getBody()).getOverview().trim().isEmpty()) {
            ShowDetailActivity.getTextView2(activity).setText(((Show) response.getBody()).getOverview());
        } else {
            ShowDetailActivity.getTextView2(activity).setText("N/A");
        }

        if (((Show) response.getBody()).getOriginalLanguage() != null) {
            ShowDetailActivity.getTextView3(activity).setText(((Show) response.getBody()).getOriginalLanguage());
        } else {
            ShowDetailActivity.getTextView3(activity).setText("N/A");
        }

        if (((Show) response.getBody()).getFirstAirDate() != null) {
            ShowDetailActivity.getTextView4(activity).setText(((Show) response.getBody()).getFirstAirDate());
        } else {
            ShowDetailActivity.getTextView4(activity).setText("N/A");
        }

        if (((Show) response.getBody()).getLastAirDate() != null) {
            ShowDetailActivity.getTextView5(activity).setText(((Show) response.getBody()).getLastAirDate());
        } else {
            ShowDetailActivity.getTextView5(activity).setText("N/A");
        }

        if (((Show) response.getBody()).getHomepage() != null) {
            ShowDetailActivity.getTextView6(activity).setText(((Show) response.getBody()).getHomepage());
        } else {
            ShowDetailActivity.getTextView6(activity).setText("N/A");
        }

        // A null or zero average leaves the rating layout at whatever visibility it already had.
        // One decimal is shown, e.g. 7.46 becomes "7.5", with the default locale's decimal
        // separator.
        if (((Show) response.getBody()).getVoteAverage() != null &&
                ((Show) response.getBody()).getVoteAverage() != 0d) {
            ShowDetailActivity.getLinearLayout1(activity).setVisibility(View.VISIBLE);
            ShowDetailActivity.getTextView7(activity).setText(String.format("%.1f", ((Show) response.getBody()).getVoteAverage()));
        }

        if (((Show) response.getBody()).getNumberOfSeasons() != null) {
            // The count is joined directly to the string resource, so any spacing must come from
            // the resource itself.
            ShowDetailActivity.getTextView8(activity).setText(((Show) response.getBody()).getNumberOfSeasons() + activity.getResources().getString(R.string.total_seasons));
        } else {
            ShowDetailActivity.getTextView8(activity).setText("N/A");
        }

        if (((Show) response.getBody()).getStatus() != null) {
            ShowDetailActivity.getTextView9(activity).setText(((Show) response.getBody()).getStatus());
        } else {
            ShowDetailActivity.getTextView9(activity).setText("N/A");
        }

        // Both stored URLs use the w500 size, even though the backdrop is displayed at w780. Every
        // season item built in parseSeasons carries these two URLs.
        ShowDetailActivity.setString1(activity,"https://image.tmdb.org/t/p/w500/" + ((Show) response.getBody()).getPosterPath());
        ShowDetailActivity.setString2(activity,"https://image.tmdb.org/t/p/w500/" + ((Show) response.getBody()).getBackdropPath());

        String apiURL = "https://api.themoviedb.org/3/tv/" + ShowDetailActivity.getInt1(activity) + ShowDetailActivity.getString3(activity);
        // parseSeasons runs on the JSON from this second request, so the season list fills in
        // after the show details are already bound.
        ShowDetailActivity.setHelper1(activity, new SuperEmbedService(
                apiURL,
                null,
                json -> parseSeasons((JSONObject) json),
                TvDetailListener::logVolleyError));

        ShowDetailActivity.getHelper(activity).attachHelper(ShowDetailActivity.getHelper1(activity));

        ShowDetailActivity.setEpisodes(activity, ((Show) response.getBody()).getGenres());
        ShowDetailActivity.setSubtitle(activity, ((Show) response.getBody()).getFirstAirDate());
        ShowDetailActivity.resetState(activity);
        ShowDetailActivity.loadData(activity);
        ShowDetailActivity.hideProgress(activity);
    }

    /**
     * A failure is only printed. No retry is made, and the progress indicator stays visible.
     */
    @Override
    public void onFailure(Call  call, Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Each season's fields are written into the activity and then read back to build the item. A
     * JSONException stops the loop, but seasons added before it stay in the list.
     */
    public final void parseSeasons(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("seasons");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                ShowDetailActivity.setCount(activity,jsonObject1.getInt("id"));
                ShowDetailActivity.setIndex(activity,jsonObject1.getInt("episode_count"));
                ShowDetailActivity.setLabel(activity,jsonObject1.getString("name"));
                ShowDetailActivity.setTitle2(activity,jsonObject1.getString("air_date"));
                ShowDetailActivity.setSummary(activity,"https://image.tmdb.org/t/p/w342/" + jsonObject1.getString("poster_path"));
                ShowDetailActivity.setRating(activity,jsonObject1.getInt("season_number"));

                SeasonDetails item = new SeasonDetails(
                        ShowDetailActivity.getInt1(activity),
                        ShowDetailActivity.getRating(activity),
                        ShowDetailActivity.getCount(activity),
                        ShowDetailActivity.getLabel(activity),
                        ShowDetailActivity.formatTitle(ShowDetailActivity.getTitle(activity)),
                        ShowDetailActivity.getSummary(activity),
                        ShowDetailActivity.getIndex(activity),
                        ShowDetailActivity.getEpisodeCount(activity),
                        ShowDetailActivity.getString1(activity),
                        ShowDetailActivity.getString2(activity)
                );

                ShowDetailActivity.getItemList(activity).add(item);
            }
        } catch (JSONException e) {
            Log.e ("TAG", "onResponse: Exception: " + e.getMessage());
        }
        // This runs even after a parse error, so a partly parsed list is still shown.
        ShowDetailActivity.refreshLayout(activity);
    }

    public static void logVolleyError(ImdbInfo error) {
        new StringBuilder().append("onErrorResponse: Error: ").append(error.toString());
    }

    /**
     * i is the app bar's vertical offset. It is 0 when fully expanded and falls to minus the
     * scroll range when collapsed. For example, with a range of 300, an offset of -300 gives 0 and
     * the title shows.
     */
    private void updateTitleVisibility(Response response, AppBarLayout layout, int i) {
        // Show the title only when the app bar is fully collapsed
        if (layout.getTotalScrollRange() + i == 0) {
            if (((Show) response.getBody()).getName() != null) {
                ShowDetailActivity.getToolbar(activity).setTitle(((Show) response.getBody()).getName());
            } else {
                ShowDetailActivity.getToolbar(activity).setTitle("");
            }
            ShowDetailActivity.getToolbar2(activity).setVisibility(View.VISIBLE);
        } else {
            // Any state short of full collapse clears the title and hides the second toolbar.
            ShowDetailActivity.getToolbar(activity).setTitle("");
            ShowDetailActivity.getToolbar2(activity).setVisibility(View.INVISIBLE);
        }
    }
}
