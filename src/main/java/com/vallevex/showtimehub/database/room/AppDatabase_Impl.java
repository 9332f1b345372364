/*
 * Binds the abstract database to a concrete SQLite schema of five tables, and hands out one lazily
 * built data-access object for each interface. When the helper from createOpenHelper opens the
 * file, its delegate creates the tables on first run and checks the stored identity hash. It then
 * validates each table's columns against the expected layout, records the open database and starts
 * the invalidation tracker. The five table names recur in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a schema change must touch
 * all of them plus the version and hashes.
 */
package com.vallevex.showtimehub.database.room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.book.BookDao;
import dao.BookDaoImpl;
import dao.Component;
import app.book.ItemRepository;
import app.book.MovieCategoryDaoImpl;
import dao.MovieDao;
import app.book.PagedLoader;
import dao.PagedLoaderImpl;
import app.book.ShowDao;
import app.book.ShowDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances, null until the matching getter first runs and never replaced afterward.
   * volatile lets the unlocked null check in each getter see an instance fully built by another
   * thread.
   */
  public volatile MovieDao _movieDao;

  public volatile ShowDao _tvShowDao;

  public volatile PagedLoader _tvShowCategoryDao;

  public volatile ItemRepository _movieCategoryDao;

  public volatile BookDao _sliderDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version, which RoomOpenHelper compares with the
    // file's version to decide between create, migrate or plain open. The first of the two hash
    // strings after the delegate must equal the one written into room_master_table below, or
    // opening fails.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs for a fresh file. IF NOT EXISTS keeps it from failing on a table already present.
        // Every NOT NULL here must match the not-null flags declared in onValidateSchema exactly,
        // or validation rejects the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`movieId` TEXT NOT NULL, `title` TEXT, `links` TEXT, `createdAt` INTEGER, PRIMARY KEY(`movieId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shows` (`uniqueId` TEXT NOT NULL, `showId` TEXT, `title` TEXT, `season` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `linksJson` TEXT, `createdAt` INTEGER, PRIMARY KEY(`uniqueId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `movie_categories` (`categoryName` TEXT NOT NULL, `subtitle` TEXT, `movieIds` TEXT, `posterStyle` TEXT, PRIMARY KEY(`categoryName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_categories` (`categoryName` TEXT NOT NULL, `subtitle` TEXT, `showIds` TEXT, `posterStyle` TEXT, PRIMARY KEY(`categoryName`))");
        // slider is the only table with an AUTOINCREMENT integer key, so SQLite assigns increasing
        // ids and does not reuse ids freed by deletes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `slider` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `tmdbIds` TEXT NOT NULL, `numberOfItems` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row in room_master_table, so recreating
        // the tables overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6c9f48a240ee2bd136bc9feb4424696')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // room_master_table is not dropped here; its single row is replaced when createAllTables
        // runs.
        db.execSQL("DROP TABLE IF EXISTS `movies`");
        db.execSQL("DROP TABLE IF EXISTS `shows`");
        db.execSQL("DROP TABLE IF EXISTS `movie_categories`");
        db.execSQL("DROP TABLE IF EXISTS `tv_show_categories`");
        db.execSQL("DROP TABLE IF EXISTS `slider`");
        // mCallbacks is read into a local once, and a null list simply skips notification.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Records the open database first, then sets up change tracking on it, then notifies
        // callbacks, so callbacks run with tracking already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears full-text sync triggers before migrations run, so migrations work on the bare
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives name, SQL type, not-null flag, primary-key position (1 for the key, 0
        // otherwise) and a null default. TableInfo.read pulls the same facts from the live file
        // and equals compares the two, so one differing flag fails the open.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(4);
        _columnsMovies.put("movieId", new TableInfo.Column("movieId", "TEXT", true, 1, null, 1));
        _columnsMovies.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMovies.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, 1));
        _columnsMovies.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final TableInfo _existingMovies = TableInfo.read(db, "movies");
        // Tables are checked in a fixed order and the method returns at the first mismatch, so the
        // message shows only that table's expected and found layouts; later tables go unchecked.
        if (!_infoMovies.equals(_existingMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "movies(com.vallevex.showtimehub.database.room.MovieDB).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        final HashMap<String, TableInfo.Column> _columnsShows = new HashMap<String, TableInfo.Column>(7);
        _columnsShows.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, 1));
        _columnsShows.put("showId", new TableInfo.Column("showId", "TEXT", false, 0, null, 1));
        _columnsShows.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        // season and episode are the only non-null columns of shows besides its key, matching the
        // NOT NULL in createAllTables.
        _columnsShows.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, 1));
        _columnsShows.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, 1));
        _columnsShows.put("linksJson", new TableInfo.Column("linksJson", "TEXT", false, 0, null, 1));
        _columnsShows.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShows = new TableInfo("shows", _columnsShows, _foreignKeysShows, _indicesShows);
        final TableInfo _existingShows = TableInfo.read(db, "shows");
        if (!_infoShows.equals(_existingShows)) {
          return new RoomOpenHelper.ValidationResult(false, "shows(com.vallevex.showtimehub.database.room.TVShowDB).\n"
                  + " Expected:\n" + _infoShows + "\n"
                  + " Found:\n" + _existingShows);
        }
        final HashMap<String, TableInfo.Column> _columnsMovieCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsMovieCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 1, null, 1));
        _columnsMovieCategories.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsMovieCategories.put("movieIds", new TableInfo.Column("movieIds", "TEXT", false, 0, null, 1));
        _columnsMovieCategories.put("posterStyle", new TableInfo.Column("posterStyle", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieCategories = new TableInfo("movie_categories", _columnsMovieCategories, _foreignKeysMovieCategories, _indicesMovieCategories);
        final TableInfo _existingMovieCategories = TableInfo.read(db, "movie_categories");
        if (!_infoMovieCategories.equals(_existingMovieCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_categories(com.vallevex.showtimehub.database.room.MovieCategory).\n"
                  + " Expected:\n" + _infoMovieCategories + "\n"
                  + " Found:\n" + _existingMovieCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsTvShowCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsTvShowCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 1, null, 1));
        _columnsTvShowCategories.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsTvShowCategories.put("showIds", new TableInfo.Column("showIds", "TEXT", false, 0, null, 1));
        _columnsTvShowCategories.put("posterStyle", new TableInfo.Column("posterStyle", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShowCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowCategories = new TableInfo("tv_show_categories", _columnsTvShowCategories, _foreignKeysTvShowCategories, _indicesTvShowCategories);
        final TableInfo _existingTvShowCategories = TableInfo.read(db, "tv_show_categories");
        if (!_infoTvShowCategories.equals(_existingTvShowCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_categories(com.vallevex.showtimehub.database.room.TVShowCategory).\n"
                  + " Expected:\n" + _infoTvShowCategories + "\n"
                  + " Found:\n" + _existingTvShowCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsSlider = new HashMap<String, TableInfo.Column>(4);
        // id is flagged not-null because the CREATE statement declares it NOT NULL; every slider
        // column is non-null.
        _columnsSlider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSlider.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSlider.put("tmdbIds", new TableInfo.Column("tmdbIds", "TEXT", true, 0, null, 1));
        _columnsSlider.put("numberOfItems", new TableInfo.Column("numberOfItems", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlider = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlider = new TableInfo("slider", _columnsSlider, _foreignKeysSlider, _indicesSlider);
        final TableInfo _existingSlider = TableInfo.read(db, "slider");
        if (!_infoSlider.equals(_existingSlider)) {
          return new RoomOpenHelper.ValidationResult(false, "slider(com.vallevex.showtimehub.database.room.SliderDB).\n"
                  + " Expected:\n" + _infoSlider + "\n"
                  + " Found:\n" + _existingSlider);
        }
        // Reached only when all five tables match, so the null message goes unused.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d6c9f48a240ee2bd136bc9feb4424696", "455b9f0538482d1431751356118aff62");
    // Wraps the delegate in a SQLite open helper. The file name comes from the configuration and
    // _openHelper receives the create, upgrade and open events, so none of the delegate code runs
    // until a database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty. The five names are the tables whose
    // writes notify observers, and a table left off this list would change without notifying
    // anyone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "movies","shows","movie_categories","tv_show_categories","slider");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the five DELETEs all-or-nothing. If one throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the others back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `shows`");
      _db.execSQL("DELETE FROM `movie_categories`");
      _db.execSQL("DELETE FROM `tv_show_categories`");
      _db.execSQL("DELETE FROM `slider`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so the base
    // class can check that the configuration supplies them. A new DAO needs an entry here too.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(MovieDao.class, Component.getRequiredConverters());
    _typeConvertersMap.put(ShowDao.class, ShowDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemRepository.class, MovieCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookDao.class, BookDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PagedLoader.class, PagedLoaderImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // A new empty set on each call, since no auto-migration specs are declared.
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // Empty, so no schema steps come from automatic migrations.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public ItemRepository getMovieCategoryDao() {
    // The first check skips the lock once the instance exists. The second check inside
    // synchronized(this) stops two threads from both building one on the first call. Every DAO is
    // built with this database.
    if (_movieCategoryDao != null) {
      return _movieCategoryDao;
    } else {
      synchronized(this) {
        if(_movieCategoryDao == null) {
          _movieCategoryDao = new MovieCategoryDaoImpl(this);
        }
        return _movieCategoryDao;
      }
    }
  }

  @Override
  public MovieDao getMovieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new Component(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public ShowDao getTvShowDao() {
    if (_tvShowDao != null) {
      return _tvShowDao;
    } else {
      synchronized(this) {
        if(_tvShowDao == null) {
          _tvShowDao = new ShowDaoImpl(this);
        }
        return _tvShowDao;
      }
    }
  }

  /**
   * This returns the instance held in _tvShowCategoryDao, using the same lazy, single-instance
   * pattern as the other getters.
   */
  @Override
  public PagedLoader getTvShowCategoryDao() {
    if (_tvShowCategoryDao != null) {
      return _tvShowCategoryDao;
    } else {
      synchronized(this) {
        if(_tvShowCategoryDao == null) {
          _tvShowCategoryDao = new PagedLoaderImpl(this);
        }
        return _tvShowCategoryDao;
      }
    }
  }

  @Override
  public BookDao getSliderDao() {
    if (_sliderDao != null) {
      return _sliderDao;
    } else {
      synchronized(this) {
        if(_sliderDao == null) {
          // All getters lock on the same object, so first calls to different getters also wait on
          // one another.
          _sliderDao = new BookDaoImpl(this);
        }
        return _sliderDao;
      }
    }
  }
}
