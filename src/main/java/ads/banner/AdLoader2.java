/*
 * Base ad loader: loadAd builds an AdRequest from the configured ad unit id through the source,
 * records a non-null callback in listenerHolder, then hands the request and callback to the
 * subclass's performLoad.
 */
package ads.banner;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.ads.AdConfig;
import app.ads.AdLoadCallback;
import app.request.AdSource;
import app.tracking.AdEventListener;

public abstract class AdLoader2 {

    /**
     * Arbitrary data attached to this loader.
     */
    public Object tag;
    public AdListenerHolder listenerHolder;
    public Context context;
    public AdConfig config;
    public AdSource source;
    public AdEventListener tracker;

    public AdLoader2(Context context, AdConfig config, AdSource source,
                    AdEventListener tracker) {
        this.context = context;
        this.config = config;
        this.source = source;
        this.tracker = tracker;
    }

    public void loadAd(AdLoadCallback listener) {
        AdRequest request = source.createRequest(config.getAdUnitId());
        // listenerHolder must be assigned before a non-null listener is passed here; a null
        // listener leaves the holder's earlier callback in place, yet performLoad still receives
        // null.
        if(listener != null)
            listenerHolder.setListener(listener);
        performLoad(request, listener);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract void performLoad(AdRequest adRequest, AdLoadCallback listener);
}
