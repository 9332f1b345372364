/*
 * Delivers local broadcasts only to the receiver instance whose numeric identifier matches the one
 * carried in the intent. Subclasses supply the IntentFilter and handle matched actions in
 * onAction. register and unregister use the LocalBroadcastManager of the application context, and
 * Companion.send builds intents that carry the identifier extra.
 */
package com.zenvovel.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class AdActionReceiver extends BroadcastReceiver {

    private final long identifier;

    public static final Companion Companion = new Companion();

    public AdActionReceiver(long identifier) {
        this.identifier = identifier;
    }

    public abstract IntentFilter getIntentFilter();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // An intent without the extra yields -1, so only a receiver built with identifier -1
        // accepts such intents.
        long intentIdentifier = intent.getLongExtra("identifier", -1);
        // Actionless intents are dropped even when the identifier matches.
        if (action != null && intentIdentifier == this.identifier) {
            onAction(context, action, extras);
        }
    }

    public abstract void onAction(Context context, String action, Bundle extras);

    // Unregisters this receiver and returns whether that succeeded.
    public final boolean unregister(Context context) {
        boolean unregistered;
        // Any Throwable from unregistering is swallowed and reported as false instead of
        // propagating.
        try {
            Companion.getBroadcastManager(context).unregisterReceiver(this);
            unregistered = true;
        } catch (Throwable e) {
            unregistered = false;
        }
        return unregistered;
    }

    public final void register(Context context) {
        Companion.getBroadcastManager(context).registerReceiver(this, getIntentFilter());
    }

    public static final class Companion {

        private Companion() {
        }

        private final LocalBroadcastManager getBroadcastManager(Context context) {
            // Going through the application context gives the same manager whether an activity or
            // a service context is passed, so registrations and sends meet.
            return LocalBroadcastManager.getInstance(context.getApplicationContext());
        }

        public final void send(Context context, long identifier, String action, Bundle bundle) {
            Intent intent = new Intent(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Added after the bundle, so it overwrites any "identifier" key the bundle carried.
            intent.putExtra("identifier", identifier);
            getBroadcastManager(context).sendBroadcast(intent);
        }
    }
}
