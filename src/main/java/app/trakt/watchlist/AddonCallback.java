/*
 * SQLiteOpenHelper that creates four tables in one database file and has helpers for two of them:
 * the add-ons, keyed by manifest URL, and the tokens, keyed by name. The favourite tables are
 * created here, but no method here reads or writes them. Each helper gets the database through
 * getReadableDatabase or getWritableDatabase, which SQLiteOpenHelper caches. Add-on rows go
 * through toValues and come back through readAddon, so the column names in those two methods must
 * match the CREATE statement.
 */
package app.trakt.watchlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import models.Addon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own SQLite database: favourite movies and shows (read and written by
 * {@link FavouriteManager}), the installed stream add-ons, and the watch-list sign-in tokens.
 */
public class AddonCallback extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "app_data.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs; onCreate runs only
     * when the database file is new.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String ADDONS_TABLE = "AddonsTable";
    private static final String TOKENS_TABLE = "TraktTokensTable";

    public AddonCallback(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The favourite tables have no primary key, so the schema does not stop duplicate rows for
        // the same id.
        db.execSQL("CREATE TABLE FavouriteMoviesTable (movie_id INTEGER, poster_path TEXT, name TEXT, date TEXT)");
        db.execSQL("CREATE TABLE FavouriteTVShowsTable (tv_show_id INTEGER, poster_path TEXT, name TEXT, date TEXT)");
        // url is the primary key, so a second add-on with the same manifest URL cannot be
        // inserted. In that case addAddon's insert returns -1 rather than throwing.
        db.execSQL("CREATE TABLE " + ADDONS_TABLE + " (url TEXT PRIMARY KEY, name TEXT, version TEXT, logo TEXT,"
                + " description TEXT, background TEXT, config_url TEXT, configurable INTEGER)");
        // One row per token, e.g. name "access_token".
        db.execSQL("CREATE TABLE " + TOKENS_TABLE + " (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far: there is nothing to migrate.
    }

    /**
     * The stored watch-list tokens by name ("access_token", ...); empty when signed out.
     */
    public HashMap<String, String> getTokens() {
        HashMap<String, String> tokens = new HashMap<>();
        // try-with-resources closes the cursor; the database itself stays open for the helper to
        // reuse.
        try (Cursor cursor = getReadableDatabase().query(TOKENS_TABLE, new String[]{"name", "value"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // name is the primary key, so each name appears once and no map entry is
                // overwritten.
                tokens.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return tokens;
    }

    /**
     * Stores the watch-list tokens by name, replacing any with the same name.
     */
    public void saveTokens(Map<String, String> tokens) {
        // Each entry is written on its own, outside any transaction. An empty map writes nothing,
        // and stored tokens missing from the map are kept.
        SQLiteDatabase db = getWritableDatabase();
        for (Map.Entry<String, String> token : tokens.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("name", token.getKey());
            values.put("value", token.getValue());
            // REPLACE deletes the row with the same name and inserts the new one, so saving an
            // existing name changes its value.
            db.insertWithOnConflict(TOKENS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The installed add-ons in the order they were installed.
     */
    public List<Addon> getList() {
        List<Addon> addons = new ArrayList<>();
        // rowid is assigned at insert, so rows come back in install order. updateAddon keeps the
        // rowid, so an updated add-on keeps its place.
        try (Cursor cursor = getReadableDatabase().query(ADDONS_TABLE, null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                addons.add(readAddon(cursor));
            }
        }
        return addons;
    }

    public boolean isInstalled(String url) {
        return findAddon(url) != null;
    }

    /**
     * The add-on installed from this manifest URL, or null.
     */
    public Addon findAddon(String url) {
        // The URL is bound as an argument and matched exactly. Because url is the primary key, at
        // most one row matches.
        try (Cursor cursor = getReadableDatabase().query(ADDONS_TABLE, null, "url = ?",
                new String[]{url}, null, null, null)) {
            // No match gives null, which isInstalled turns into false.
            return cursor.moveToFirst() ? readAddon(cursor) : null;
        }
    }

    public void addAddon(Addon addon) {
        // Plain insert does not replace, so an add-on already installed from this URL stays as it
        // was; use updateAddon to change it.
        getWritableDatabase().insert(ADDONS_TABLE, null, toValues(addon));
    }

    /**
     * Replaces the stored details of the add-on installed from the same manifest URL.
     */
    public void updateAddon(Addon addon) {
        // When no row has this URL nothing changes, because the update never inserts.
        getWritableDatabase().update(ADDONS_TABLE, toValues(addon), "url = ?", new String[]{addon.getUrl()});
    }

    public void uninstall(Addon addon) {
        // Matches by URL only, so any Addon with the same URL removes the row.
        getWritableDatabase().delete(ADDONS_TABLE, "url = ?", new String[]{addon.getUrl()});
    }

    private static ContentValues toValues(Addon addon) {
        ContentValues values = new ContentValues();
        values.put("url", addon.getUrl());
        values.put("name", addon.getName());
        values.put("version", addon.getVersion());
        values.put("logo", addon.getLogoUrl());
        values.put("description", addon.getDescription());
        values.put("background", addon.getBackground());
        values.put("config_url", addon.getConfigUrl());
        // SQLite has no boolean type; readAddon reads 1 as true and every other value as false.
        values.put("configurable", addon.isConfigurable() ? 1 : 0);
        return values;
    }

    private static Addon readAddon(Cursor cursor) {
        // Columns are found by name, so column order in the query does not matter, and
        // getColumnIndexOrThrow throws if one is missing. The argument order follows Addon's
        // constructor (name and version before url), not the table's column order.
        return new Addon(
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("version")),
                cursor.getString(cursor.getColumnIndexOrThrow("url")),
                cursor.getString(cursor.getColumnIndexOrThrow("logo")),
                cursor.getString(cursor.getColumnIndexOrThrow("description")),
                cursor.getString(cursor.getColumnIndexOrThrow("background")),
                cursor.getString(cursor.getColumnIndexOrThrow("config_url")),
                cursor.getInt(cursor.getColumnIndexOrThrow("configurable")) == 1);
    }
}
