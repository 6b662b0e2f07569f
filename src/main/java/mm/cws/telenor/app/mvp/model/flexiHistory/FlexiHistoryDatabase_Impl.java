/*
 * Implements the flexi history Room database. createOpenHelper supplies the callbacks that create,
 * drop, open and validate the FlexiHistory table, and createInvalidationTracker names the table
 * that LiveData queries watch. daoAccess hands out one shared DAO. When a file is opened or
 * migrated, onValidateSchema compares the live table with the expected shape, so its column list
 * must match createAllTables and the DAO's INSERT.
 */
package mm.cws.telenor.app.mvp.model.flexiHistory;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlexiHistoryDatabase_Impl extends FlexiHistoryDatabase {
  // volatile so that a DAO published by one thread is fully visible to other threads on the
  // unlocked fast path of daoAccess.
  private volatile FlexiHistoryDao _flexiHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 2 must equal the @Database version. The two hash strings let Room tell
    // whether an existing file was built with this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps ids from being reused after rows are deleted, so a zero id from the
        // DAO gets one above the largest id ever stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FlexiHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msisdn` TEXT, `date` TEXT, `savings` INTEGER, `amount` REAL, `selectedDay` TEXT, `selectedVoice` TEXT, `selectedInternet` TEXT, `selectedSMS` TEXT, `selectedVoiceType` TEXT, `selectedService` TEXT)");
        // The master table stores the schema's identity hash, which Room reads on later opens to
        // detect a schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c6ad852729fe26941100b591b3591b1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to a destructive migration; registered callbacks are told
        // after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `FlexiHistory`");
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
        // mDatabase and the invalidation tracker are set up before the user callbacks run, so
        // LiveData queries and onOpen code see a ready database.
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
        // Removes full-text-search sync triggers before migrations run; this schema defines no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: id is a non-null INTEGER at primary key position 1, and the other ten
        // columns are nullable and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsFlexiHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsFlexiHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("savings", new TableInfo.Column("savings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("selectedDay", new TableInfo.Column("selectedDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("selectedVoice", new TableInfo.Column("selectedVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("selectedInternet", new TableInfo.Column("selectedInternet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("selectedSMS", new TableInfo.Column("selectedSMS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("selectedVoiceType", new TableInfo.Column("selectedVoiceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlexiHistory.put("selectedService", new TableInfo.Column("selectedService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlexiHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlexiHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlexiHistory = new TableInfo("FlexiHistory", _columnsFlexiHistory, _foreignKeysFlexiHistory, _indicesFlexiHistory);
        // Reads the actual table from the open file. A table left without selectedService after an
        // upgrade from version 1 would not equal the expected info.
        final TableInfo _existingFlexiHistory = TableInfo.read(_db, "FlexiHistory");
        if (! _infoFlexiHistory.equals(_existingFlexiHistory)) {
          // A false result makes Room refuse to open the database, and this text shows the
          // expected and found shapes.
          return new RoomOpenHelper.ValidationResult(false, "FlexiHistory(mm.cws.telenor.app.mvp.model.flexiHistory.FlexiHistory).\n"
                  + " Expected:\n" + _infoFlexiHistory + "\n"
                  + " Found:\n" + _existingFlexiHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c6ad852729fe26941100b591b3591b1", "5c3e24ef108c6ed7efa9c7d964f3b77e");
    // configuration.name picks the file; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only FlexiHistory is tracked; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FlexiHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes every row but keeps the AUTOINCREMENT counter, so new ids continue from the old
      // maximum.
      _db.execSQL("DELETE FROM `FlexiHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint folds the write-ahead log into the main file. The cursor is closed at
      // once, since only that side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, which is why it comes after endTransaction. It
      // runs only when no outer transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FlexiHistoryDao daoAccess() {
    // Fast path without locking once the DAO exists. The second null check inside synchronized
    // stops two threads from each building a DAO.
    if (_flexiHistoryDao != null) {
      return _flexiHistoryDao;
    } else {
      synchronized(this) {
        if(_flexiHistoryDao == null) {
          _flexiHistoryDao = new FlexiHistoryDao_Impl(this);
        }
        return _flexiHistoryDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FlexiHistoryDao.class, FlexiHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
