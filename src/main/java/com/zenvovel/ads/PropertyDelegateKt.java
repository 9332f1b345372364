/*
 * Wraps a getter and setter pair into a PropertyDelegate, which is the same as calling its
 * constructor with both functions.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyDelegateKt {

    public static final <T, U> PropertyDelegate<T, U> create(Function1 getter, Function1 setter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        Intrinsics.checkNotNullParameter(setter, "setter");
        return new PropertyDelegate<>(getter, setter);
    }
}
