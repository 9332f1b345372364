/*
 * Immutable pair of a context and a source string, read through getters; neither is checked.
 */
package app.ads5;

import android.content.Context;

public class RequestContext {
    private final Context context;
    private final String source;

    public RequestContext(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public Context getContext() {
        return context;
    }

    public String getSource() {
        return source;
    }
}
