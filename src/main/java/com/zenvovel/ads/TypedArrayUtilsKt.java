/*
 * Reads styled attributes from an optional attribute set and returns null when no set is given.
 */
package com.zenvovel.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public final class TypedArrayUtilsKt {

    @SuppressLint("Recycle")
    public static final TypedArray obtainTypedArray(AttributeSet attributeSet, Context context, int[] attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // The returned array is not recycled here, so whoever receives it must call recycle on it.
        return attributeSet != null ? context.obtainStyledAttributes(attributeSet, attrs) : null;
    }
}
