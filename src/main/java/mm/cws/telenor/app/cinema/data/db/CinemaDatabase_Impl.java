/*
 * Backs the cinema database with one table, EpisodeState, at schema version 2. createOpenHelper
 * gives RoomOpenHelper a delegate that creates, drops, opens and validates that table, and the
 * open callback stores the live database and starts the invalidation tracker that reactive queries
 * listen to. The DAO is built on first request and then shared, and clearAllTables empties the
 * table and then compacts the file.
 */
package mm.cws.telenor.app.cinema.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CinemaDatabase_Impl extends CinemaDatabase {
  private volatile CinemaEpisodeDao _cinemaEpisodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version RoomOpenHelper compares with the file's version to choose between
    // creating, migrating or simply opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and episodeStateId alone is the primary key, so an insert with
        // a null field or a repeated id fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeState` (`mssdn` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `season` TEXT NOT NULL, `episodeStateId` TEXT NOT NULL, `watchedAt` INTEGER NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`episodeStateId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in row 42 must equal the first hash passed to RoomOpenHelper below,
        // since later opens compare the two to detect a schema that does not match this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '845351d8745af7825797c52038db7f50')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table first, then tells each registered callback that its data was wiped by a
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `EpisodeState`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker starts and before the callbacks run, so both already see an
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration step runs.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of EpisodeState: each column is NOT NULL, and the fourth argument is the
        // primary-key position, which is 1 only for episodeStateId.
        final HashMap<String, TableInfo.Column> _columnsEpisodeState = new HashMap<String, TableInfo.Column>(7);
        _columnsEpisodeState.put("mssdn", new TableInfo.Column("mssdn", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("episodeStateId", new TableInfo.Column("episodeStateId", "TEXT", true, 1, null, 1));
        _columnsEpisodeState.put("watchedAt", new TableInfo.Column("watchedAt", "INTEGER", true, 0, null, 1));
        _columnsEpisodeState.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeState = new TableInfo("EpisodeState", _columnsEpisodeState, _foreignKeysEpisodeState, _indicesEpisodeState);
        final TableInfo _existingEpisodeState = TableInfo.read(_db, "EpisodeState");
        // Any difference, such as a missing or nullable column, yields a failed result whose
        // message prints both the expected and the found table.
        if (! _infoEpisodeState.equals(_existingEpisodeState)) {
          return new RoomOpenHelper.ValidationResult(false, "EpisodeState(mm.cws.telenor.app.cinema.data.db.EpisodeState).\n"
                  + " Expected:\n" + _infoEpisodeState + "\n"
                  + " Found:\n" + _existingEpisodeState);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "845351d8745af7825797c52038db7f50", "3024cafe2b1b38aa0fa88875a13a0196");
    // Uses the configured name for the database file and routes open events through the callback
    // built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only changes to EpisodeState are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EpisodeState");
  }

  @Override
  public void clearAllTables() {
    // Checks that this is not the main thread, since the steps below block on disk writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EpisodeState`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL content into the main file before VACUUM. VACUUM is skipped while
      // an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CinemaEpisodeDao getCinemaEpisodeDao() {
    // Fast path with no lock once the DAO exists. The synchronized block checks again so that
    // concurrent first calls share one instance.
    if (_cinemaEpisodeDao != null) {
      return _cinemaEpisodeDao;
    } else {
      synchronized(this) {
        if(_cinemaEpisodeDao == null) {
          _cinemaEpisodeDao = new CinemaEpisodeDao_Impl(this);
        }
        return _cinemaEpisodeDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // This DAO needs no type converters, so its entry maps to an empty list.
    _typeConvertersMap.put(CinemaEpisodeDao.class, CinemaEpisodeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
