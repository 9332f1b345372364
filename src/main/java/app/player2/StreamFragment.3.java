package app.player2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util2.Defaults;

public class StreamFragment extends Fragment {

    // When ads are enabled, a rewarded ad has to be watched before the action runs.
    private void playOrWatchAd(Runnable userAction, Runnable error) {
        if (Defaults.adFlag) {
            if (isLastPage) {
                rewardedAd.show(getActivity(), rewardItem -> {
                    handleRewardEarned(rewardItem);
                });
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (StreamFragment.isAdWatched(StreamFragment.this)) {
                            // Proceed only if ad is watched
                            userAction.run();
                        } else {
                            // Closing the ad without the reward reports through error instead of
                            // running the action.
                            Toast.makeText(StreamFragment.this.getContext(), "Please watch the ad first to start streaming.", Toast.LENGTH_SHORT).show();
                            error.run();
                        }
                        // Clear the loading state, drop the used ad and the watched flag, then
                        // request a new ad, so the next call starts from a fresh one.
                        StreamFragment.setLoading(StreamFragment.this, false);
                        StreamFragment.setRewardedAd(StreamFragment.this, null);
                        StreamFragment.setAdWatched(StreamFragment.this, false);
                        StreamFragment.this.loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("AdMob", "Ad failed to show: " + adError.getMessage());
                        // Proceed on failure
                        userAction.run();
                        // Discard the failed ad and request a new one so a later call has an ad to
                        // show.
                        StreamFragment.setRewardedAd(StreamFragment.this, null);
                        StreamFragment.setAdWatched(StreamFragment.this, false);
                        StreamFragment.this.loadRewardedAd();
                    }

                });
            } else {

                // Before page 2 nothing runs: the user is told to wait and another ad is
                // requested, and neither callback is invoked.
                if (page < 2) {
                    Toast.makeText(getContext(), "Preparing link, please wait", Toast.LENGTH_SHORT).show();
                    loadRewardedAd();
                }
                else {
                    userAction.run();
                }
            }
        } else {
            userAction.run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its default value.
        if (getArguments() != null) {
            videoId = getArguments().getString("videoID");
            type = getArguments().getString("type");
            seasonNo = getArguments().getString("seasonNo");
            episodeNo = getArguments().getString("episodeNo");
            imdbId = getArguments().getString("imdbID");
            title = getArguments().getString("title");
            castImageUrl = getArguments().getString("castImageUrl");
            videoDate = getArguments().getString("videoDate");
        }

        // The loading flag starts from the "show_torrents" preference, true when it was never
        // saved.
        isLoading = getActivity().getSharedPreferences("StremioPrefs", Context.MODE_PRIVATE)
                .getBoolean("show_torrents", true);
        loadRewardedAd();
    }

}
