/*
 * Base for URI processors that turn a URI into an Intent. handle asks the subclass's createIntent
 * for an Intent, launches it through IntentLauncher, and reports false when none is made.
 */
package com.zenvovel.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

import kotlin.jvm.internal.Intrinsics;

public abstract class UriHandler implements UriProcessor {

    @Override
    public boolean handle(Context context, Uri uri) throws URISyntaxException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent createIntent = createIntent(context, uri);
        if (createIntent != null) {
            // The launcher's result becomes the handled flag.
            return IntentLauncher.launch(createIntent, context);
        }
        return false;
    }

    /**
     * Returning null makes handle return false; URISyntaxException passes out of handle uncaught.
     */
    public abstract Intent createIntent(Context context, Uri uri) throws URISyntaxException;

}
