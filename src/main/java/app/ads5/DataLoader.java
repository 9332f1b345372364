/*
 * Holds a context and a source string in public final fields, unchecked.
 */
package app.ads5;

import android.content.Context;

public class DataLoader {
    public final Context context;
    public final String source;

    public DataLoader(Context context, String source) {
        this.context = context;
        this.source = source;
    }
}
