/*
 * Places ads from several networks into a RelativeLayout supplied by the caller, with one public
 * method per network. Each banner method builds its ad view, empties the container, adds the view
 * and then starts the load, so the container ends up holding only that ad. Ad unit ids come from
 * static fields on Defaults. The AdMob native path has three steps: showNativeAd requests the ad,
 * inflateNativeAdView inflates the layout and swaps it into the container, and
 * populateNativeAdView binds the ad's assets to the inflated views.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.vallevex.showtimehub.R;
import com.zenvovel.ads.banner.BannerAd;

public abstract class AdBannerLoader {


    /**
     * Builds a standard-size AdMob banner and attaches it to the container before loadAd, so the
     * view already has a parent when the ad arrives.
     */
    public static void showGoogleBanner(Context context, RelativeLayout adContainer) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(Defaults.admobBannerAdsId);
        adView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * Requests one native ad. On success the container's content is replaced by the inflated ad;
     * on failure the container is hidden.
     */
    public static void showNativeAd(Context context, RelativeLayout nativeBannerContainer) {
        new AdLoader.Builder(context, Defaults.admobNativeAdsId)
                .forNativeAd(nativeAd -> {
                    inflateNativeAdView(context, nativeBannerContainer, nativeAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A later successful load makes the container visible again, because
                        // inflateNativeAdView sets it to VISIBLE.
                        nativeBannerContainer.setVisibility(View.GONE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Every listener callback only logs the ad or the error at error level. No callback touches
     * the container, so after a failed load the container still holds the unfilled MaxAdView.
     */
    public static void showAppLovinBanner(Activity activity, RelativeLayout nativeBannerContainer) {
        MaxAdView adView = new MaxAdView(Defaults.applovinMaxBaId, activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                Log.e("AppLovin", " " + ad);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                Log.e("AppLovin", " " + ad);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.e("AppLovin", " " + ad);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.e("AppLovin", " " + ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.e("AppLovin", " " + ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.e("AppLovin", " " + ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e("AppLovin", " " + error);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e("AppLovin", " " + error);
            }
        });

        // The height is the banner_height dimension resource converted to pixels, and the width
        // fills the parent.
        int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adView.setBackgroundColor(activity.getResources().getColor(R.color.mWindowColorBg));
        nativeBannerContainer.removeAllViews();
        nativeBannerContainer.addView(adView);
        adView.loadAd();
    }

    public static void showZenvovelBanner(Context context, RelativeLayout adContainer) {
        BannerAd bannerAd = new BannerAd(context);
        // The Zenvovel banner is fixed at 50 dp tall.
        bannerAd.setAdSize(com.zenvovel.ads.AdSize.HEIGHT_50);
        bannerAd.setAdUnitId(Defaults.zenvovelBannerId);
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    /**
     * The layout is inflated with a null parent, so it is not attached until addView below. The
     * container is made visible only after the new view is in place.
     */
    public static void inflateNativeAdView(Context context, RelativeLayout nativeAdView, NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.admob_native_ad_details, null);
        populateNativeAdView(nativeAd, adView);
        nativeAdView.removeAllViews();
        nativeAdView.addView(adView);
        nativeAdView.setVisibility(View.VISIBLE);
    }


    /**
     * Asset views are registered with the NativeAdView first, because getHeadlineView and the
     * other getters below return whatever was registered here. setNativeAd comes last, so the ad
     * is linked to views that are already filled.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing icon or call-to-action hides its view rather than leaving an empty slot.
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        if (nativeAd.getCallToAction() != null) {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        } else {
            adView.getCallToActionView().setVisibility(View.GONE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Initialises the StartApp SDK on every call, turns off its splash ad, then replaces the
     * container's content with a banner that has a listener.
     */
    public static void showStartAppBanner(Context context, RelativeLayout adContainer) {
        StartAppSDK.init(context, Defaults.startappId, false);
        Banner startAppBanner = new Banner(context);

        StartAppAd.disableSplash();
        adContainer.removeAllViews();
        adContainer.addView(new Banner(context, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                startAppBanner.loadAd();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // A failure is only logged, and the banner stays in the container.
                Log.e("StartAppBanner", "Ad Not Showing");
            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        }));
    }
}
