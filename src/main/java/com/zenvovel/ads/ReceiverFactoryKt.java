/*
 * Wraps a two-argument lambda in an anonymous BroadcastReceiver, so callers can register a
 * receiver without declaring a class; each broadcast is forwarded to the lambda.
 */
package com.zenvovel.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverFactoryKt {
    public static final BroadcastReceiver createReceiver(final Function2<? super Context, ? super Intent, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "block");
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null context or intent throws here instead of reaching the block.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                function2.invoke(context, intent);
            }
        };
    }
}
