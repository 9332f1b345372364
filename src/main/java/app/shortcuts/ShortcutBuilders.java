/*
 * Wraps the platform ShortcutInfo.Builder constructor, returning a new builder for the given
 * context and shortcut id.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {
    public static ShortcutInfo.Builder createShortcutBuilder(Context ctx, String id) {
        return new ShortcutInfo.Builder(ctx, id);
    }
}
