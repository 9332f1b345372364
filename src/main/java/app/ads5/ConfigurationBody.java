/*
 * Immutable value holding a config variant name, a web-view flag and a web-view version, with
 * field-wise equality, a matching hash and a readable string form. Only the version is
 * null-checked at construction, so the variant may be null.
 */
package app.ads5;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationBody {
    public final String configVariant;
    public final boolean webViewEnabled;
    public final String webViewVersion;

    public ConfigurationBody(String configVariant, boolean webViewEnabled, String webViewVersion) {
        // Throws at once on a null version; hashCode relies on this because it calls hashCode on
        // the version without a null guard.
        Intrinsics.checkParameterIsNotNull(webViewVersion, "webViewVersion");
        this.configVariant = configVariant;
        this.webViewEnabled = webViewEnabled;
        this.webViewVersion = webViewVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfigurationBody)) {
            return false;
        }
        ConfigurationBody other = (ConfigurationBody) o;
        // Null-tolerant comparison, so two null variants count as equal.
        if (!Intrinsics.areEqual(this.configVariant, other.configVariant)) {
            return false;
        }
        if (this.webViewEnabled != other.webViewEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webViewVersion, other.webViewVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String configVariant = this.configVariant;
        // Multiply-by-31 fold: a null variant contributes 0. For example, a null variant with the
        // flag true gives (0 + 1) * 31 = 31 before the version hash is added.
        int hashCode = (configVariant != null ? configVariant.hashCode() : 0) * 31;
        boolean webViewEnabled = this.webViewEnabled;
        int hashWithEnabled = (hashCode + (webViewEnabled ? 1 : 0)) * 31;
        return hashWithEnabled + this.webViewVersion.hashCode();
    }

    @Override
    public String toString() {
        // The label reads ConfigurationBodyFields rather than the class name.
        return "ConfigurationBodyFields(configVariant=" + this.configVariant + ", webViewEnabled=" + this.webViewEnabled + ", webViewVersion=" + this.webViewVersion + ")";
    }

    public final String getConfigVariant() {
        return this.configVariant;
    }

    public final boolean isWebViewEnabled() {
        return this.webViewEnabled;
    }

    public final String getWebViewVersion() {
        return this.webViewVersion;
    }
}
