/*
 * Turns a pair of functions into a property delegate whose reads and writes go to functions chosen
 * per owning object. The getter and the setter each take the owner and return the function that
 * does the actual read or write.
 */
package com.zenvovel.ads;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PropertyDelegate<T, U> {

    private final Function1 getter;
    private final Function1 setter;

    public PropertyDelegate(Function1 getter, Function1 setter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        Intrinsics.checkNotNullParameter(setter, "setter");
        this.getter = getter;
        this.setter = setter;
    }

    public U getValue(T thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        Object result;
        try {
            // This is a two-step call: the getter maps the owner to a supplier, and the supplier's
            // result is the property value.
            result = ((Function0) getter.invoke(thisRef)).invoke();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A failed lookup yields null instead of throwing
        if (result instanceof Result.Failure) {
            result = null;
        }
        return (U) result;
    }

    public void setValue(T thisRef, KProperty<?> property, U value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Object result;
        try {
            // Assigning null skips the setter entirely, and anything the setter throws is caught
            // here, so a write never throws.
            if (value != null) {
                ((Function1) setter.invoke(thisRef)).invoke(value);
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
    }
}
