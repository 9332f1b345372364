// Stand-in for the entry point of the embedded Zenvovel ad SDK, which the sources lack: it
// records the app id, runs the work queued until then, and answers configuration requests itself
// (the SDK's backend can't be had): a request carrying the asset key the app initialized with gets
// that key's configuration, any other key an error.
package com.zenvovel.ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ZenvovelSdk {
    static Context context;
    static String appId;
    private static final List<Function0<?>> waiting = new ArrayList<>();

    private ZenvovelSdk() {
    }

    public static void initialize(Context ctx, String id) {
        List<Function0<?>> ready;
        synchronized (waiting) {
            context = ctx.getApplicationContext();
            appId = id;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Function0<?> block : ready) {
            block.invoke();
        }
    }

    static String getAppId() {
        return appId;
    }

    public static void requireInitialized() {
        if (context == null) {
            throw new IllegalStateException("ZenvovelSdk.initialize has not been called");
        }
    }

    /** Runs the block now once the SDK is initialized, otherwise right after initialize. */
    public static void wait(Function0<?> block) {
        synchronized (waiting) {
            if (context == null) {
                waiting.add(block);
                return;
            }
        }
        block.invoke();
    }

    public static Service getService() {
        return SERVICE;
    }

    private static final Service SERVICE = new Service();

    public static final class Service {
        public Result<Config> execute(ConfigRequest request) {
            if (appId == null || !appId.equals(request.getAssetKey())) {
                return Result.failure(new ResultError("Unknown asset key"));
            }
            return Result.success(new Config(request.getAssetKey(), request.getPackageName()));
        }
    }
}
