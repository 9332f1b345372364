/*
 * Reads the slider table as a LiveData list ordered by id, rebuilding each SliderDB row from the
 * cursor by column name. Room's invalidation tracker runs the query when the LiveData becomes
 * active and again whenever the slider table changes, so observers get a fresh list. The one
 * prepared statement is reused across these runs and released only when the query callable is
 * garbage collected.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.book.BookDao;

import com.vallevex.showtimehub.database.room.SliderDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link BookDao} on the table {@code slider}.
 */
public final class BookDaoImpl implements BookDao {
  private final RoomDatabase __db;

  public BookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<SliderDB>> getAll() {
    final String _sql = "SELECT * FROM slider ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The table array tells the tracker which writes
    // should rerun it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"slider"}, false, new Callable<List<SliderDB>>() {
      @Override
      public List<SliderDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTmdbIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbIds");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfItems");
          final List<SliderDB> _result = new ArrayList<SliderDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SliderDB _item = new SliderDB();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            // The text columns are null-checked, while id and numberOfItems are read without a
            // null check.
            _item.type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            _item.tmdbIds = _cursor.isNull(_cursorIndexOfTmdbIds) ? null : _cursor.getString(_cursorIndexOfTmdbIds);
            _item.numberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
