/*
 * Holds the SDK's shared parts in public fields. manager, storage, eventTracker and adManager are
 * made with the core and never replaced. The other parts stay null until assigned from outside,
 * and the getters return them as they are. Start-up runs through initialize and
 * initWithCredentials, which are independent of each other, and isEnabled reports whether both
 * have taken effect.
 */
package app.ads5;

import android.content.Context;

/**
 * The SDK's state behind {@link SdkEntry}: its start-up ({@link SdkManager}), the context and
 * credentials it was started with, and its parts, which are set as they are made.
 */
public class SdkCore {
    public final SdkManager manager = new SdkManager();
    public RequestContext config;
    public String appId;
    public String appSignature;
    public String buildNumber;
    public DataStore logger;
    public SettingsStore networkClient;
    public final Storage storage = new Storage();
    public final EventTracker eventTracker = new EventTracker();
    public CacheProvider crashReporter;
    public SessionManager sessionManager;
    public Pair updater;
    public boolean debugMode;
    public final ReportStore adManager = new ReportStore();

    public RequestContext getConfig() {
        return config;
    }

    public void initialize(Context context) {
        manager.initialize(context);
        // The manager is started first. Only the application context goes into the RequestContext,
        // so it holds no Activity.
        config = new RequestContext(context.getApplicationContext(), context.getPackageName());
    }

    public void initWithCredentials(String appId, String appSignature) {
        this.appId = appId;
        this.appSignature = appSignature;
    }

    public String getSdkVersion() {
        return manager.getVersion();
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public DataStore getLogger() {
        return logger;
    }

    public SettingsStore getNetworkClient() {
        return networkClient;
    }

    public Storage getStorage() {
        return storage;
    }

    /** Enabled once started and given credentials. */
    public boolean isEnabled() {
        // appSignature is not checked, so credentials with a null signature still count. A null
        // appId always gives false.
        return manager.isInitialized() && appId != null;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public CacheProvider getCrashReporter() {
        return crashReporter;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public Pair getUpdater() {
        return updater;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public ReportStore getAdManager() {
        return adManager;
    }
}
