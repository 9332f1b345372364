/*
 * Lazily builds and caches one Room database for the SDK under a fixed name. Later calls return
 * the cached instance.
 */
package com.zenvovel.ads;

import android.content.Context;

import androidx.room.Room;

import com.zenvovel.ads.database.SdkDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class SdkDatabaseProvider {
    private static SdkDatabase database;
    public static final SdkDatabaseProvider instance = new SdkDatabaseProvider();

    private SdkDatabaseProvider() {
    }

    /**
     * The context is used only on the first call that builds the database; afterwards it is
     * checked for null and otherwise ignored.
     */
    public final SdkDatabase getDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SdkDatabase sdkDatabase = database;
        if (sdkDatabase != null) {
            return sdkDatabase;
        }
        SdkDatabase built = buildDatabase(context);
        database = built;
        return built;
    }

    private final SdkDatabase buildDatabase(Context context) {
        // Migrating from schema version 3 drops and recreates the tables instead of failing, and
        // queries are allowed on the main thread.
        return Room.databaseBuilder(context, SdkDatabase.class, "com.zenvovel.ads").fallbackToDestructiveMigrationFrom(3).allowMainThreadQueries().build();
    }
}
