/*
 * Builds a plain-text ACTION_SEND intent and starts it through an untitled chooser, so the user
 * picks the target app each time.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the system's share sheet. */
public class ShareHelper {

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null));
    }
}
