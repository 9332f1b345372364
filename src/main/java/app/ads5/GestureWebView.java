/*
 * Sends every touch on this web view to the tap listener its client carries, and swallows move
 * events so dragging never scrolls the page.
 */
package app.ads5;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class GestureWebView extends BaseWebView {
    public GestureWebView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        super.setWebViewClient(client);
        final TapGestureListener tapListener;
        // Only a GestureWebViewClient supplies a listener; any other client leaves it null, so
        // touches skip gesture tracking.
        if (client instanceof GestureWebViewClient) {
            tapListener = ((GestureWebViewClient)client).getTapListener();
        } else {
            tapListener = null;
        }

        // Each setWebViewClient call replaces the previous touch listener, so the latest client
        // decides which tap listener gets events.
        this.setOnTouchListener(new OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (tapListener != null) {
                    Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
                    tapListener.handleTouchEvent(motionEvent);
                }

                // Consume move events so the page does not scroll
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else {
                    // Returning false lets down and up events reach the page, so taps still work.
                    return false;
                }
            }
        });
    }
}
