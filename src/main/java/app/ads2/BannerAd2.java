/*
 * Shows a Google Mobile Ads banner of a fixed size inside a caller-supplied RelativeLayout. The
 * constructor creates the AdView and an ApiCall listener wrapper; loadAd then attaches, configures
 * and loads that view, and removeAdView detaches it again.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.AdConfig;
import app.ads.AdLoadCallback;
import app.adevents.AdCallbackHolder;
import app.adevents.AdEventListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;

public class BannerAd2 extends BaseAdView2 {
    public RelativeLayout container;
    public AdView adView;
    public int adWidth;
    public int adHeight;
    public BannerAd2(Context context, QueryInfo queryInfo, RelativeLayout container, AdConfig adConfig, int adWidth, int adHeight, AdEventListener adEventListener, AdCallbackHolder adCallbackHolder) {
        super(context, adConfig, queryInfo, adEventListener);
        this.container = container;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // Uses this.context, which the super call sets, so this line must stay after it.
        adView = new AdView(this.context);
        this.listenerHolder = new ApiCall(adCallbackHolder, this);
    }

    @Override
    public void loadAd(AdRequest adRequest, final AdLoadCallback adLoadCallback) {
        ViewGroup group = container;
        if (group != null && adView != null) {
            group.addView(adView);
            adView.setAdSize(new AdSize(adWidth, adHeight));
            adView.setAdUnitId(config.getPlacement());
            // The cast holds because the constructor always stores an ApiCall in listenerHolder.
            adView.setAdListener(((ApiCall)listenerHolder).getAdListener());
            // Size and unit id are set above because the AdView needs both before it loads.
            adView.loadAd(adRequest);
        }
    }

    /**
     * Only detaches the view from the container.
     */
    public void removeAdView() {
        ViewGroup group = container;
        if (group != null && adView != null) {
            group.removeView(adView);
        }
    }
}
