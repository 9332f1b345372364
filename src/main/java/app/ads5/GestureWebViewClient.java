/*
 * WebViewClient that owns one TapGestureListener.
 */
package app.ads5;

import android.content.Context;
import android.webkit.WebViewClient;

/** A WebView client whose tap listener tells taps on the page apart. */
public class GestureWebViewClient extends WebViewClient {
    private final TapGestureListener tapListener;

    public GestureWebViewClient(Context context) {
        // Made once per client from the given context; getTapListener always returns this same
        // object.
        this.tapListener = new TapGestureListener(context);
    }

    public TapGestureListener getTapListener() {
        return tapListener;
    }
}
