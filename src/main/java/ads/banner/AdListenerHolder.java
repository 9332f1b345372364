/*
 * Holds one replaceable ad-load callback, read directly through the public field.
 */
package ads.banner;

import app.ads.AdLoadCallback;

public abstract class AdListenerHolder {

    public AdLoadCallback listener;

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }
}
