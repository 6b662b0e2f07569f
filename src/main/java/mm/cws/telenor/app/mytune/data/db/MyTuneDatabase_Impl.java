/*
 * A Room database implementation for a single table, my_favorite, at schema version 3.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates that table,
 * and forwards create, open and destructive-migration events to the registered callbacks. The
 * InvalidationTracker watches only my_favorite. clearAllTables empties the table and then compacts
 * the file. getMyTuneDao lazily builds one MyFavoriteDao that every caller then shares.
 */
package mm.cws.telenor.app.mytune.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyTuneDatabase_Impl extends MyTuneDatabase {
  // The field is volatile so the unlocked read in getMyTuneDao sees a fully constructed DAO.
  private volatile MyTuneSongDao _myTuneDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. The first hash after the delegate must match the one written
    // into room_master_table by createAllTables.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // db_id is the autoincrement primary key, so the text id alone is not unique here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_favorite` (`id` TEXT NOT NULL, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songTitle` TEXT, `artistName` TEXT, `albumName` TEXT, `tuneUrl` TEXT, `validity` TEXT, `validityUnit` TEXT, `msisdn` TEXT, `imgUrl3x` TEXT, `imgUrl2x` TEXT, `base_amount` REAL, `base_unit` TEXT, `crbt_amount` REAL, `crbt_unit` TEXT)");
        // This unique index allows a given id at most once for each msisdn. Inserting the same id
        // and msisdn pair again violates it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_my_favorite_id_msisdn` ON `my_favorite` (`id`, `msisdn`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_favorite_msisdn` ON `my_favorite` (`msisdn`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row, so reopening rewrites the hash rather than
        // adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40df1ddf6536e0cd1e689ff2c939cb19')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only my_favorite is dropped, and the callbacks are then told of the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `my_favorite`");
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
        // mDatabase is assigned before the invalidation tracker and callbacks run so they work
        // against this open database.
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
        // Full-text sync triggers are removed before migrations; onPostMigrate is left empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema mirrors createAllTables. Each Column gives name, type, notNull,
        // primary-key position, default and origin, so db_id is the only column with position 1.
        final HashMap<String, TableInfo.Column> _columnsMyFavorite = new HashMap<String, TableInfo.Column>(15);
        _columnsMyFavorite.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsMyFavorite.put("db_id", new TableInfo.Column("db_id", "INTEGER", true, 1, null, 1));
        _columnsMyFavorite.put("songTitle", new TableInfo.Column("songTitle", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("artistName", new TableInfo.Column("artistName", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("tuneUrl", new TableInfo.Column("tuneUrl", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("validity", new TableInfo.Column("validity", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("validityUnit", new TableInfo.Column("validityUnit", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("imgUrl3x", new TableInfo.Column("imgUrl3x", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("imgUrl2x", new TableInfo.Column("imgUrl2x", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("base_amount", new TableInfo.Column("base_amount", "REAL", false, 0, null, 1));
        _columnsMyFavorite.put("base_unit", new TableInfo.Column("base_unit", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("crbt_amount", new TableInfo.Column("crbt_amount", "REAL", false, 0, null, 1));
        _columnsMyFavorite.put("crbt_unit", new TableInfo.Column("crbt_unit", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyFavorite = new HashSet<TableInfo.Index>(2);
        _indicesMyFavorite.add(new TableInfo.Index("index_my_favorite_id_msisdn", true, Arrays.asList("id", "msisdn")));
        _indicesMyFavorite.add(new TableInfo.Index("index_my_favorite_msisdn", false, Arrays.asList("msisdn")));
        final TableInfo _infoMyFavorite = new TableInfo("my_favorite", _columnsMyFavorite, _foreignKeysMyFavorite, _indicesMyFavorite);
        // The real schema is read back from the database; any difference in columns, types,
        // nullability or indices fails validation.
        final TableInfo _existingMyFavorite = TableInfo.read(_db, "my_favorite");
        if (! _infoMyFavorite.equals(_existingMyFavorite)) {
          // A false result makes the open fail, with the expected and found schemas in the
          // message.
          return new RoomOpenHelper.ValidationResult(false, "my_favorite(mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong).\n"
                  + " Expected:\n" + _infoMyFavorite + "\n"
                  + " Found:\n" + _existingMyFavorite);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "40df1ddf6536e0cd1e689ff2c939cb19", "7ac421f65f7abe670a6902a6a39851d4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches my_favorite alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_favorite");
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread is rejected before any work is done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction sits in finally so a failure rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `my_favorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed after the transaction ends. VACUUM cannot run inside a
      // transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no required type converters.
    _typeConvertersMap.put(MyTuneSongDao.class, MyFavoriteDao.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public MyTuneSongDao getMyTuneDao() {
    // Double-checked locking on this ensures that the first caller creates the DAO and later
    // callers reuse it.
    if (_myTuneDao != null) {
      return _myTuneDao;
    } else {
      synchronized(this) {
        if(_myTuneDao == null) {
          _myTuneDao = new MyFavoriteDao(this);
        }
        return _myTuneDao;
      }
    }
  }
}
