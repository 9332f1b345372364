/*
 * Keeps one Room database per process and fills it from a bundled JSON resource the first time its
 * file is created. getInstance builds the database lazily with double-checked locking on the
 * volatile instance and registers an onCreate callback that hands the new SQLite database to
 * loadContent. loadContent reads the whole resource into memory, parses it, and inserts every row
 * of every table, letting a later row replace an earlier one with the same key. Room's generated
 * subclass implements the DAO accessors.
 */
package com.vallevex.showtimehub.database.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.vallevex.showtimehub.R;

import app.book.BookDao;
import app.book.ItemRepository;
import app.book.PagedLoader;
import app.book.ShowDao;
import dao.MovieDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * The app's Room database (schema in {@link AppDatabase_Impl}). It is created with the rows of
 * the raw resource {@code database_content}: a JSON object with one array per table, each element
 * a row whose keys are the table's column names. A JSON array as a column value is stored as its
 * JSON text.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Being volatile, a thread that sees a non-null instance outside the lock also sees it fully
     * built.
     */
    private static volatile AppDatabase instance;

    public abstract MovieDao getMovieDao();

    public abstract ShowDao getTvShowDao();

    public abstract ItemRepository getMovieCategoryDao();

    public abstract PagedLoader getTvShowCategoryDao();

    public abstract BookDao getSliderDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is kept instead of the caller's, so the singleton
                    // does not keep an activity alive.
                    final Context appContext = context.getApplicationContext();
                    instance = Room.databaseBuilder(appContext, AppDatabase.class, "app_database")
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    // Room calls onCreate only when the database file is first
                                    // created, so the content is loaded once, not on every open.
                                    loadContent(appContext, db);
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }

    static void loadContent(Context context, SupportSQLiteDatabase db) {
        JSONObject content;
        // The try-with-resources closes the resource stream even when reading or parsing throws.
        try (InputStream in = context.getResources().openRawResource(R.raw.database_content)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            content = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // Read and parse errors are rethrown unchecked, so database creation fails instead of
            // going on without content.
            throw new IllegalStateException("Cannot read the database content", e);
        }
        Iterator<String> tables = content.keys();
        while (tables.hasNext()) {
            String table = tables.next();
            JSONArray rows = content.optJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                ContentValues values = new ContentValues();
                Iterator<String> columns = row.keys();
                while (columns.hasNext()) {
                    String column = columns.next();
                    Object value = row.opt(column);
                    // JSON null has to be checked first because JSONObject.NULL is a non-null
                    // sentinel, and its toString would otherwise store the text "null".
                    if (value == JSONObject.NULL) {
                        values.putNull(column);
                    } else if (value instanceof Integer || value instanceof Long) {
                        values.put(column, ((Number) value).longValue());
                    } else {
                        values.put(column, value.toString());
                    }
                }
                // With CONFLICT_REPLACE, a row whose key already exists replaces the stored one,
                // so duplicate ids in the resource keep the last row.
                db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
            }
        }
    }
}
