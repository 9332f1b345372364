package app.ads5;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * Core SDK entry point class
 */
public final class SdkEntry {

    /**
     * The reference never changes, so every getter below reads from the one SdkCore made with this
     * object.
     */
    public final SdkCore core = new SdkCore();

    /**
     * Created once when the class loads. Callers going through this shared instance all reach the
     * same SdkCore.
     */
    public static final SdkEntry instance = new SdkEntry();

    public RequestContext getConfig() {
        return core.getConfig();
    }

    /**
     * Initialize the SDK with AppContext as a parameter.
     *
     * @param context Application context.
     */
    public void initialize(Context context) {
        // Checked before delegating, so core.initialize runs only after the check on context has
        // been made.
        Intrinsics.checkNotNull(context, "context");

        core.initialize(context);
    }

    /**
     * Initialize the SDK providing app id and app signature.
     *
     * @param appId        Application id.
     * @param appSignature Application signature string.
     */
    public void initWithCredentials(String appId, String appSignature) {
        // Both arguments are checked, in this order, before core is called. Credential setup in
        // core starts only after both checks.
        Intrinsics.checkNotNull(appId, "appId");
        Intrinsics.checkNotNull(appSignature, "appSignature");

        core.initWithCredentials(appId, appSignature);
    }

    /**
     * Get SDK version.
     *
     * @return sdk version string.
     */
    public String getSdkVersion() {
        return core.getSdkVersion();
    }

    /**
     * Get the build number.
     *
     * @return sdk build number string.
     */
    public String getBuildNumber() {
        return core.getBuildNumber();
    }

    public DataStore getLogger() {
        return core.getLogger();
    }

    public SettingsStore getNetworkClient() {
        return core.getNetworkClient();
    }

    public Storage getStorage() {
        return core.getStorage();
    }

    /**
     * Return the state of the sdk - enabled or disabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isEnabled() {
        return core.isEnabled();
    }

    /**
     * Get tracker to send events.
     *
     * @return event tracker object.
     */
    public EventTracker getEventTracker() {
        return core.getEventTracker();
    }

    /**
     * Get crash reporter.
     */
    public CacheProvider getCrashReporter(){
        return core.getCrashReporter();
    }


    /**
     * get the session manager
     */
    public SessionManager getSessionManager() {
        return core.getSessionManager();
    }

    public Pair getUpdater(){
        return core.getUpdater();
    }

    /**
     * Check if the sdk is in debug mode.
     *
     * @return true if in debug mode, false otherwise.
     */
    public boolean isDebugMode() {
        return core.isDebugMode();
    }

    /**
     * Get the current Ad manager that can utilize the SDK capabilities.
     *
     * @return AdManager object.
     */
    public ReportStore getAdManager() {return core.getAdManager();}
}
