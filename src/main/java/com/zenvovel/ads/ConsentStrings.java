package com.zenvovel.ads;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import kotlin.ResultKt;

public final class ConsentStrings {

    /**
     * Reads the value stored under {@code key} and returns it if it is a string,
     * or {@code null} if it is missing, of another type or could not be read.
     */
    public static final String getString(Bundle bundle, String key) {
        Object outcome;
        try {
            Object serializable;
            // API 33 adds a typed getSerializable; older versions only have the untyped get, so
            // the string check below covers both paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                serializable = bundle.getSerializable(key, Serializable.class);
            } else {
                serializable = bundle.get(key);
            }
            outcome = serializable instanceof String ? (String) serializable : null;
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        return (String) (!(outcome instanceof kotlin.Result.Failure) ? outcome : null);
    }

}
