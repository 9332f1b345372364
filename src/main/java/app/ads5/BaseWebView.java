/*
 * WebView subclass that adds nothing beyond the one-argument constructor.
 */
package app.ads5;

import android.content.Context;
import android.webkit.WebView;

/** The WebView that ads are rendered in. */
public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
    }
}
