package app.ads5;

import javax.net.ssl.X509TrustManager;

public final class TrustConfig {

    public static final String fallbackPin;
    public static final TrustConfig INSTANCE = new TrustConfig();
    public static final X509TrustManager trustManager = null;
    public static final String hostname = null;
    public static final String tlsProtocol = null;
    public static final String keyStoreType = null;
    public static final String certificatePin = null;
    /**
     * The only field that can change; it starts false, and isEnabled reports its current value.
     */
    public static boolean enabled;

    static {
        fallbackPin = "";
    }

    public static String getHostname() {
        return hostname;
    }

    // No-op: the configuration values are fixed.
    public static void applyTrustMode(String mode) {}

    public static String getFallbackPin() {
        return fallbackPin;
    }

    // No-op: the configuration values are fixed.
    public static void setHostname(String value) {}

    // No-op: the configuration values are fixed.
    public static void setCertificatePin(String value) {}

    /**
     * Always returns null, since the field is final and set to null; callers must handle a missing
     * trust manager.
     */
    public static X509TrustManager getTrustManager() {
        return trustManager;
    }

    public String getTlsProtocol() {
        return tlsProtocol;
    }

    public String getKeyStoreType() {
        return keyStoreType;
    }

    public String getCertificatePin() {
        return certificatePin;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
