/*
 * Wraps the platform NotificationChannelGroup constructor in a static call that pairs a group id
 * with its display name.
 */
package app.notification;

import android.app.NotificationChannelGroup;

public abstract class NotificationChannelGroupFactory {
    public static NotificationChannelGroup createChannelGroup(String id, CharSequence name){
        return new NotificationChannelGroup(id,name);
    }
}
