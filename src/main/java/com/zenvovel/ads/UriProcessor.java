/*
 * Handles a URI with a context and answers true or false. It may throw on bad URI syntax.
 */
package com.zenvovel.ads;

import android.content.Context;
import android.net.Uri;

import java.net.URISyntaxException;

public interface UriProcessor {
    boolean handle(Context context, Uri uri) throws URISyntaxException;
}
