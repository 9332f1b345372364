/*
 * Turns an opaque identity object into a CellIdentityModel by way of IdentityHolder, and turns any
 * throwable raised along the way into a null result.
 */
package com.zenvovel.ads;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityProvider {
    public static final IdentityProvider instance = new IdentityProvider();

    private IdentityProvider() {
    }

    // Returns null when the identity cannot be resolved.
    public final CellIdentityModel resolveIdentity(Object identity) {
        Object result;
        Intrinsics.checkNotNullParameter(identity, "identity");
        try {
            IdentityHolder identityHolder = new IdentityHolder(identity);
            result = new CellIdentityModel(identityHolder.resolve());
        } catch (Throwable e) {
            // The failure is wrapped only so that the instanceof check below maps it to null; the
            // exception itself is discarded.
            result = ResultKt.createFailure(e);
        }
        return (CellIdentityModel) (result instanceof Result.Failure ? null : result);
    }
}
