/*
 * Opens and checks the SQLite file behind SpinWinV2InstantHistoryDatabase and hands out its single
 * DAO. createOpenHelper wires a RoomOpenHelper whose delegate creates the table on first open and
 * drops it on destructive migration. On each open, the delegate also compares the live schema with
 * the expected columns. onOpen starts the invalidation tracker built in createInvalidationTracker,
 * which lets the DAO's LiveData queries refresh after writes. clearAllTables empties the table and
 * then compacts the file.
 */
package mm.cws.telenor.app.mvp.model.spinwin_v2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of SpinWinV2InstantHistoryDatabase, written by hand in the shape the Room
 * compiler gives (Room.databaseBuilder loads it by the name ..._Impl). The CREATE statement, the
 * identity hash and onValidateSchema must agree with each other and with InstantWinSpinWinV2.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpinWinV2InstantHistoryDatabase_Impl extends SpinWinV2InstantHistoryDatabase {
  // Marked volatile so the double-checked lazy creation in daoAccess publishes a fully built DAO
  // to other threads.
  private volatile SpinWinV2InstantHistoryDao _spinWinV2InstantHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1, which must match the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // No column is declared NOT NULL. mId is the AUTOINCREMENT key, so the ids of deleted rows
        // are not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spin_win_v2_history` (`msisdn` TEXT, `mDescEn` TEXT, `mDescMm` TEXT, `mDescMy` TEXT, `mEpoch` INTEGER, `mId` INTEGER PRIMARY KEY AUTOINCREMENT, `mTitleEn` TEXT, `mTitleMm` TEXT, `mTitleMy` TEXT, `mWinTime` TEXT)");
        // Room keeps the schema's identity hash in row 42 of its own master table and compares it
        // with the hash passed to RoomOpenHelper on each later open; if the schema changed without
        // a version change, Room refuses to open the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a62dcb9702a3184a591589928e263438')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called for a destructive migration; it drops the table and then tells each registered
        // callback.
        _db.execSQL("DROP TABLE IF EXISTS `spin_win_v2_history`");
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
        // Sets the open database first and starts the invalidation tracker before the callbacks
        // run, so DAO writes can already notify the LiveData queries when callbacks see the
        // database.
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
        // Removes Room's FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of the table: name, SQL type, not-null flag (false for all ten
        // columns), primary-key position (1 only for mId) and no default. If TableInfo.read finds
        // any difference, the result is invalid and Room refuses to open the database, reporting
        // both shapes.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
        _columns.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mDescEn", new TableInfo.Column("mDescEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mDescMm", new TableInfo.Column("mDescMm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mDescMy", new TableInfo.Column("mDescMy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mEpoch", new TableInfo.Column("mEpoch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mId", new TableInfo.Column("mId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mTitleEn", new TableInfo.Column("mTitleEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mTitleMm", new TableInfo.Column("mTitleMm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mTitleMy", new TableInfo.Column("mTitleMy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mWinTime", new TableInfo.Column("mWinTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("spin_win_v2_history", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(_db, "spin_win_v2_history");
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "spin_win_v2_history(mm.cws.telenor.app.mvp.model.spinwin_v2.InstantWinSpinWinV2).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a62dcb9702a3184a591589928e263438", "a62c542f946682f0a3f89b431bf64608");
    // A null configuration.name gives an in-memory database; any other name gives the file of that
    // name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the concrete SQLite helper is chosen there, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the history table, the same
    // name the DAO's LiveData queries register.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "spin_win_v2_history");
  }

  // Must not run on the main thread. Deletes all rows in one transaction; once that ends, it
  // checkpoints the WAL and runs VACUUM to shrink the file. VACUUM is skipped while an outer
  // transaction is still open, because SQLite does not allow it inside one.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `spin_win_v2_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Creates the DAO on first use under a lock and returns the same instance afterwards; the
  // unlocked null check spares later calls the lock.
  @Override
  public SpinWinV2InstantHistoryDao daoAccess() {
    if (_spinWinV2InstantHistoryDao != null) {
      return _spinWinV2InstantHistoryDao;
    } else {
      synchronized(this) {
        if(_spinWinV2InstantHistoryDao == null) {
          _spinWinV2InstantHistoryDao = new SpinWinV2InstantHistoryDao_Impl(this);
        }
        return _spinWinV2InstantHistoryDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to its converters, which is an empty list here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SpinWinV2InstantHistoryDao.class, SpinWinV2InstantHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
