/*
 * Room DAO for shows. The two list queries return LiveData whose statement is bound once and rerun
 * by Room whenever the shows table is invalidated. getByEpisodeId runs one blocking query on the
 * caller's thread. All three turn rows into CrewIdMapper through the same converter.
 */
package app.book;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link ShowDao} on the table {@code shows}.
 */
public final class ShowDaoImpl implements ShowDao {
  private final RoomDatabase __db;

  public ShowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<CrewIdMapper>> getAllShows() {
    // SQLite sorts NULL lowest, so with DESC, rows with no createdAt come last.
    final String _sql = "SELECT * FROM shows ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"shows"}, false, new Callable<List<CrewIdMapper>>() {
      @Override
      public List<CrewIdMapper> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CrewIdMapper getByEpisodeId(final String uniqueId) {
    // Exact match on the key: for show 42, season 1, episode 3 the key is 42_S0E2. A null argument
    // binds NULL, and = NULL matches no row, so the result is null.
    final String _sql = "SELECT * FROM shows WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CrewIdMapper _result;
      // Only the first row is read; uniqueId is the primary key, so there is at most one.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appBookCrewIdMapper(_cursor);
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
  public LiveData<List<CrewIdMapper>> searchShows(final String titlePattern, final int limit, final int offset) {
    // GROUP BY showId folds a show's episode rows into one row, and groups sort by their newest
    // createdAt. In SQLite, LIKE ignores case for ASCII letters, so %cat% also matches Cat. Paging
    // example: limit 20, offset 40 gives shows 41 to 60.
    final String _sql = "SELECT * FROM shows WHERE title LIKE ? GROUP BY showId ORDER BY MAX(createdAt) DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null pattern binds NULL, and LIKE NULL is never true, so the list is empty.
    if (titlePattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titlePattern);
    }
    _argIndex = 2;
    // The int arguments are widened to long; a negative limit means no limit in SQLite.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[] {"shows"}, false, new Callable<List<CrewIdMapper>>() {
      @Override
      public List<CrewIdMapper> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Does not release the statement: the live queries own it and reuse it on each rerun until
   * finalize.
   */
  private List<CrewIdMapper> __readAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CrewIdMapper> _result = new ArrayList<CrewIdMapper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_appBookCrewIdMapper(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Column indexes are looked up again for every row, by name, so column order does not matter; a
   * missing column throws IllegalArgumentException.
   */
  private CrewIdMapper __entityCursorConverter_appBookCrewIdMapper(final Cursor _cursor) {
    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
    final int _cursorIndexOfLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "linksJson");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final CrewIdMapper _entity = new CrewIdMapper();
    _entity.uniqueId = _cursor.isNull(_cursorIndexOfUniqueId) ? null : _cursor.getString(_cursorIndexOfUniqueId);
    _entity.showId = _cursor.isNull(_cursorIndexOfShowId) ? null : _cursor.getString(_cursorIndexOfShowId);
    _entity.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
    // season and episode are primitives, so a NULL column reads as 0; createdAt keeps null through
    // its Long field.
    _entity.season = _cursor.getInt(_cursorIndexOfSeason);
    _entity.episode = _cursor.getInt(_cursorIndexOfEpisode);
    _entity.linksJson = _cursor.isNull(_cursorIndexOfLinksJson) ? null : _cursor.getString(_cursorIndexOfLinksJson);
    _entity.createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
