package ads.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.AdConfig;
import app.ads.AdLoadCallback;
import ads.callback.AdCallbackHolder;
import app.tracking.AdEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.request.AdSource;

public class BannerAdView extends AdLoader2 {
    public RelativeLayout adContainer;
    public int adWidth, adHeight;
    public com.google.android.gms.ads.AdView adView;
    /** Whether the size and ad unit id have been set on adView. */
    public boolean adViewConfigured;

    public BannerAdView(Context context, RelativeLayout adContainer, AdSource source,
                        AdConfig config, int adWidth, int adHeight,
                        AdEventListener listener, AdCallbackHolder callbackHolder) {
        super(context, config, source, listener);
        this.adContainer = adContainer;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // Built from the context kept by the base class
        this.adView = new com.google.android.gms.ads.AdView(this.context);
        listenerHolder = new ApiCall(callbackHolder, this);
    }

    @Override
    public void performLoad(AdRequest request, AdLoadCallback callback) {
        ViewGroup group = adContainer;
        // With no container or view, nothing is added and no load starts.
        if (group != null && adView != null) {
            // Added only while it has no parent, so a refresh does not add it a second time.
            if (adView.getParent() == null) {
                group.addView(adView);
            }
            // Size and ad unit id must be set before loadAd; the Mobile Ads library lets each be
            // set only once per AdView, so only the first load sets them.
            if (!adViewConfigured) {
                adView.setAdSize(new AdSize(adWidth, adHeight));

                adView.setAdUnitId(config.getPlacement());
                adViewConfigured = true;
            }
            // The cast relies on listenerHolder still holding the ApiCall stored by the
            // constructor.
            adView.setAdListener(((ApiCall) listenerHolder).getAdListener());
            adView.loadAd(request);
        }
    }

    /**
     * Removes the view from its container but keeps the adView reference.
     */
    public void detachAdView() {
        ViewGroup group = adContainer;
        if (group != null && adView != null) {
            group.removeView(adView);
        }
    }
}
