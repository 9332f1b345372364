package app.player2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import app.util2.Defaults;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import java.util.ArrayList;

public class StreamFragment extends Fragment {

    public final void ensureListReady() {
        episodes = ListStore.getList();
        // Falls back to an empty list so later reads need no null check.
        if (episodes == null) episodes = new ArrayList<>(); // safety
    }
    public final void handleRewardEarned(RewardItem reward) {
        canStream = true;
        Toast.makeText(getContext(), "You can stream now, close the ad to continue.", Toast.LENGTH_SHORT).show();
    }

    public final void openStream(String url) {
        playStream(url);
    }

    // Tries to load the rewarded ad, retrying once after a failed load.
    public void loadRewardedAd() {
        // page counts load requests across calls and is never reset here, so once it reaches 2 no
        // further ad request is made.
        if (page < 2) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Incremented before the async load so the retry check in the failure callback sees
            // this attempt counted.
            page++;
            RewardedAd.load(getContext(), Defaults.nullText20, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("AdMob", "Ad failed to load: " + loadAdError.getMessage());
                    if (page<2){
                        loadRewardedAd();
                    }else {
                    // Cleared only after the last allowed attempt fails; an earlier failure leaves
                    // it unchanged and retries.
                    adWatched = false;}
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    // adWatched becomes true as soon as an ad loads, before any reward is earned.
                    adWatched = true;
                    selectedIndex = 0;
                }
            });
        }
    }

    public final void startPlayer(String streamUrl) {
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra("type","stremio");
        intent.putExtra("server","stremio");
        intent.putExtra("videoID", videoId);
        intent.putExtra("seasonNo", seasonNo);
        intent.putExtra("episodeNo", episodeNo);
        intent.putExtra("imdbID", imdbId);
        intent.putExtra("title", title);
        intent.putExtra("url", streamUrl);
        intent.putExtra("videoCType", videoCType);
        intent.putExtra("castImageUrl", castImageUrl);
        intent.putExtra("videoDate", videoDate);
        // CLEAR_TOP removes activities above an existing PlayerActivity in the task instead of
        // stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

}
