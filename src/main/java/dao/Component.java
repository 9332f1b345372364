/*
 * Room data access for the movies table. It offers two LiveData queries, all movies and a paged
 * title search, that rerun when the table changes, plus a blocking lookup by id. Every path turns
 * cursor rows into MovieItem through one converter that finds columns by name, and both LiveData
 * queries share __readAll. LiveData statements live as long as their callable, while findById
 * acquires and releases its statement within the call.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.book.MovieItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link MovieDao} on the table {@code movies}.
 */
public final class Component implements MovieDao {
  private final RoomDatabase __db;

  public Component(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<MovieItem>> getAllMovies() {
    // SQLite sorts a null createdAt as the smallest value, so such movies come last in this
    // descending order.
    final String _sql = "SELECT * FROM movies ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"movies"}, false, new Callable<List<MovieItem>>() {
      @Override
      public List<MovieItem> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MovieItem findById(final String movieId) {
    final String _sql = "SELECT * FROM movies WHERE movieId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and movieId = NULL is never true in SQL, so the lookup then returns
    // null.
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    // Throws IllegalStateException if called inside a suspending Room transaction. The query then
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MovieItem _result;
      // Only the first matching row is converted, and any others are ignored.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appBookMovieItem(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MovieItem>> search(final String titlePattern, final int limit, final int offset) {
    final String _sql = "SELECT * FROM movies WHERE title LIKE ? ORDER BY createdAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null pattern binds NULL, and title LIKE NULL is never true, so the search then emits empty
    // lists.
    if (titlePattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titlePattern);
    }
    _argIndex = 2;
    // For example, limit 20 with offset 40 gives rows 41 to 60 of the newest-first order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[] {"movies"}, false, new Callable<List<MovieItem>>() {
      @Override
      public List<MovieItem> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of an already bound statement. The cursor is closed here, and the statement is
   * left for the caller's finalize to release.
   */
  private List<MovieItem> __readAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MovieItem> _result = new ArrayList<MovieItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_appBookMovieItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private MovieItem __entityCursorConverter_appBookMovieItem(final Cursor _cursor) {
    // Column indices are resolved by name on every call, which is once per row in list reads.
    final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final MovieItem _entity = new MovieItem();
    _entity.id = _cursor.isNull(_cursorIndexOfMovieId) ? null : _cursor.getString(_cursorIndexOfMovieId);
    _entity.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
    _entity.links = _cursor.isNull(_cursorIndexOfLinks) ? null : _cursor.getString(_cursorIndexOfLinks);
    // createdAt is read only when not null, so a missing time stays null rather than becoming 0.
    _entity.createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
