package com.zenvovel.ads;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigFactory {

    public static final ConfigFactory INSTANCE = new ConfigFactory();

    private ConfigFactory() {
    }

    /**
     * A new ConfigLoader is built per call, so the values are read afresh each time.
     */
    public final CacheConfig createConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConfigLoader configLoader = new ConfigLoader(context);
        return new CacheConfig(configLoader.getDirectoryPath(), configLoader.getMaxSize(), configLoader.getSize());
    }
}
