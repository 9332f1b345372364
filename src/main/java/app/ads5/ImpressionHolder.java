/*
 * Immutable value pair of an impression and a load error, either of which may be null. Equality,
 * hashing and text form cover both fields.
 */
package app.ads5;

import kotlin.jvm.internal.Intrinsics;
import errors.ErrorCodes;

public final class ImpressionHolder {

    public final Impression impression;
    public final ErrorCodes.AdLoadError error;

    public ImpressionHolder(Impression impression, ErrorCodes.AdLoadError error) {
        this.impression = impression;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImpressionHolder)) {
            return false;
        }
        ImpressionHolder other = (ImpressionHolder) o;
        // Null-safe comparison, so two holders with null impressions count as equal.
        if (!Intrinsics.areEqual(this.impression, other.impression)) {
            return false;
        }
        // Identity comparison is enough for enum constants and also matches two nulls.
        return this.error == other.error;
    }

    @Override
    public int hashCode() {
        Impression impression = this.impression;
        // A null field contributes 0. With a null impression and a set error, the hash is just the
        // error's hash.
        int result = (impression == null ? 0 : impression.hashCode()) * 31;
        ErrorCodes.AdLoadError error = this.error;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ImpressionHolder(impression=" + this.impression + ", error=" + this.error + ")";
    }

    public final Impression getImpression() {
        return this.impression;
    }

    public final ErrorCodes.AdLoadError getError() {
        return this.error;
    }

}
