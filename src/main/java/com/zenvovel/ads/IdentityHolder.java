/*
 * Lets callers hold either a CellInfo or a CellIdentity and always get a CellIdentity back.
 */
package com.zenvovel.ads;

import android.telephony.CellIdentity;
import android.telephony.CellInfo;

/** Holds a cell's identity as the caller has it: a platform CellIdentity or a CellInfo. */
final class IdentityHolder {
    private final Object identity;

    IdentityHolder(Object identity) {
        this.identity = identity;
    }

    /** The platform cell identity; anything else throws ClassCastException. */
    CellIdentity resolve() {
        // A CellInfo is unwrapped through getCellIdentity. A null value fails instanceof, passes
        // the cast, and comes back as null.
        if (identity instanceof CellInfo) {
            return ((CellInfo) identity).getCellIdentity();
        }
        return (CellIdentity) identity;
    }
}
