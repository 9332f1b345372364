package com.zenvovel.ads.database;

import androidx.room.RoomDatabase;

/** The ad SDK's own Room database, named "com.zenvovel.ads". */
public abstract class SdkDatabase extends RoomDatabase {
}
