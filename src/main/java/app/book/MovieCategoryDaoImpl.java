/*
 * Room DAO for movie_categories with three paths. addItems writes ViewStates through one insertion
 * adapter inside a transaction. getItemsLiveData returns a LiveData that reruns its query whenever
 * the table is invalidated. count and hasItems run one blocking COUNT on the caller's thread.
 * refresh forces live lists to reread without any write. Only label differs from its column name;
 * it maps to categoryName in both directions.
 */
package app.book;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link ItemRepository} on the table {@code movie_categories}, whose rows
 * are {@link ViewState}s. The column categoryName is read into label, the others into the
 * ViewState fields of their names.
 */
public final class MovieCategoryDaoImpl implements ItemRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViewState> __insertionAdapterOfViewState;

  public MovieCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewState = new EntityInsertionAdapter<ViewState>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes a clashing row before inserting, so a replaced category gets a new
        // rowid and comes last in the rowid order read below.
        return "INSERT OR REPLACE INTO `movie_categories` (`categoryName`,`subtitle`,`movieIds`,`posterStyle`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ViewState entity) {
        // Indices 1 to 4 follow the column list of the INSERT text; reordering one without the
        // other writes fields into the wrong columns.
        __bindStringOrNull(stmt, 1, entity.label);
        __bindStringOrNull(stmt, 2, entity.subtitle);
        __bindStringOrNull(stmt, 3, entity.movieIds);
        __bindStringOrNull(stmt, 4, entity.posterStyle);
      }
    };
  }

  /**
   * Every category row in the order the rows were stored; the LiveData emits again when the
   * table changes.
   */
  @Override
  public LiveData<List<ViewState>> getItemsLiveData() {
    final String _sql = "SELECT * FROM movie_categories ORDER BY rowid";
    // Acquired once per LiveData and reused on every rerun; it is released only in finalize, when
    // the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"movie_categories"}, false, new Callable<List<ViewState>>() {
      @Override
      public List<ViewState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfMovieIds = CursorUtil.getColumnIndexOrThrow(_cursor, "movieIds");
          final int _cursorIndexOfPosterStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "posterStyle");
          final List<ViewState> _result = new ArrayList<ViewState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ViewState _item = new ViewState();
            _item.label = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
            _item.subtitle = _cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle);
            _item.movieIds = _cursor.isNull(_cursorIndexOfMovieIds) ? null : _cursor.getString(_cursorIndexOfMovieIds);
            _item.posterStyle = _cursor.isNull(_cursorIndexOfPosterStyle) ? null : _cursor.getString(_cursorIndexOfPosterStyle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Stores the given ViewStates, replacing rows of the same category name.
   */
  @Override
  public void addItems(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The raw list is cast unchecked. An element that is not a ViewState throws
      // ClassCastException in bind, and the transaction then rolls back, so none of the list is
      // stored. An empty list commits with no change.
      __insertionAdapterOfViewState.insert((List<ViewState>) items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean hasItems() {
    // Runs a full COUNT query on each call; zero rows gives false.
    return count() > 0;
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM movie_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once here, unlike the live query's statement, since nothing reuses it.
      _statement.release();
    }
  }

  /**
   * Makes the live category lists read the table again.
   */
  @Override
  public void refresh() {
    // Marks the table changed without writing, so every active LiveData from getItemsLiveData
    // reruns its query.
    __db.getInvalidationTracker().notifyObserversByTableNames("movie_categories");
  }

  private static void __bindStringOrNull(SupportSQLiteStatement stmt, int index, String value) {
    // bindString does not accept null, so null fields are bound as SQL NULL.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
