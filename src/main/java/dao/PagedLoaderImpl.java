/*
 * Stores and reads tv_show_categories rows as BookInfo. It offers a LiveData list in storage order
 * that reruns when the table changes, a batch insert that replaces clashing rows inside one
 * transaction, a blocking count, and a refresh that makes the live lists query again. Inserts go
 * through one insertion adapter built with the database, which reuses its compiled statement and
 * binds the four text columns in the query's order.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.book.BookInfo;
import app.book.PagedLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link PagedLoader} on the table {@code tv_show_categories}, whose rows
 * are {@link BookInfo}s.
 */
public final class PagedLoaderImpl implements PagedLoader {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookInfo> __insertionAdapterOfBookInfo;

  public PagedLoaderImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookInfo = new EntityInsertionAdapter<BookInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tv_show_categories` (`categoryName`,`subtitle`,`showIds`,`posterStyle`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BookInfo entity) {
        // Bind positions 1 to 4 must follow the column list in createQuery, and a null field binds
        // SQL NULL.
        __bindStringOrNull(stmt, 1, entity.categoryName);
        __bindStringOrNull(stmt, 2, entity.subtitle);
        __bindStringOrNull(stmt, 3, entity.showIds);
        __bindStringOrNull(stmt, 4, entity.posterStyle);
      }
    };
  }

  /**
   * Every category row in the order the rows were stored; the LiveData emits again when the
   * table changes.
   */
  @Override
  public LiveData<List<BookInfo>> getItems() {
    // OR REPLACE deletes a clashing row and inserts a new one, so a replaced category takes a
    // fresh rowid and moves to the end of this order.
    final String _sql = "SELECT * FROM tv_show_categories ORDER BY rowid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on Room's executor while observed and again whenever tv_show_categories is
    // written. Its statement is released when the callable is collected.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tv_show_categories"}, false, new Callable<List<BookInfo>>() {
      @Override
      public List<BookInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfShowIds = CursorUtil.getColumnIndexOrThrow(_cursor, "showIds");
          final int _cursorIndexOfPosterStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "posterStyle");
          final List<BookInfo> _result = new ArrayList<BookInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookInfo _item = new BookInfo();
            _item.categoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
            _item.subtitle = _cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle);
            _item.showIds = _cursor.isNull(_cursorIndexOfShowIds) ? null : _cursor.getString(_cursorIndexOfShowIds);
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
   * Stores the given BookInfos, replacing rows of the same category name.
   */
  @Override
  public void addItems(final List newData) {
    // Throws if called inside a suspending Room transaction. Like count, this blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The raw list is cast unchecked, so an element that isn't a BookInfo fails with
      // ClassCastException while binding, and the whole batch then rolls back.
      __insertionAdapterOfBookInfo.insert((List<BookInfo>) newData);
      // Without this mark, endTransaction rolls back, so nothing from a failed batch is kept. An
      // empty list commits no rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Makes the live category lists read the table again.
   */
  @Override
  public void refresh() {
    // No rows change here; every live query on this table is simply run again.
    __db.getInvalidationTracker().notifyObserversByTableNames("tv_show_categories");
  }

  /**
   * The number of stored category rows.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM tv_show_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch is taken only for an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Whether any category row is stored.
   */
  @Override
  public boolean hasItems() {
    // Runs the full count query, so it blocks just as count does.
    return count() > 0;
  }

  private static void __bindStringOrNull(SupportSQLiteStatement stmt, int index, String value) {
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
