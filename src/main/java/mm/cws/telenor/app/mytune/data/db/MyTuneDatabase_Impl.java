package mm.cws.telenor.app.mytune.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.e1.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyTuneDatabase_Impl extends MyTuneDatabase {
  // Created lazily in getMyTuneDao. It is volatile so that the unlocked first check sees a fully
  // built instance.
  private volatile MyTuneSongDao _myTuneDao;

  @Override
  protected c.u.a.c_2 createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. The hash written into room_master_table must equal the first hash passed
    // to RoomOpenHelper below, because Room compares the stored identity hash against it on open.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(c.u.a.b_2 _db) {
        _db.s("CREATE TABLE IF NOT EXISTS `my_favorite` (`id` TEXT NOT NULL, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songTitle` TEXT, `artistName` TEXT, `albumName` TEXT, `tuneUrl` TEXT, `validity` TEXT, `validityUnit` TEXT, `msisdn` TEXT, `imgUrl3x` TEXT, `imgUrl2x` TEXT, `base_amount` REAL, `base_unit` TEXT, `crbt_amount` REAL, `crbt_unit` TEXT)");
        // Allows one row per song id per msisdn. The same id may repeat under different msisdn
        // values, but a duplicate pair violates this index.
        _db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_my_favorite_id_msisdn` ON `my_favorite` (`id`, `msisdn`)");
        _db.s("CREATE INDEX IF NOT EXISTS `index_my_favorite_msisdn` ON `my_favorite` (`msisdn`)");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the existing identity row rather than adding a second one.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40df1ddf6536e0cd1e689ff2c939cb19')");
      }

      @Override
      public void dropAllTables(c.u.a.b_2 _db) {
        _db.s("DROP TABLE IF EXISTS `my_favorite`");
        // Callbacks run only after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(c.u.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(c.u.a.b_2 _db) {
        // Assigned before the invalidation tracker and callbacks run, so they see the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(c.u.a.b_2 _db) {
        androidx.room.e1.c_2.b(_db);
      }

      @Override
      public void onPostMigrate(c.u.a.b_2 _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(c.u.a.b_2 _db) {
        // The capacity of 15 matches the 15 columns. Each entry must mirror the CREATE TABLE
        // statement above, or validation fails.
        final HashMap<String, g_2.a> _columnsMyFavorite = new HashMap<String, g_2.a>(15);
        _columnsMyFavorite.put("id", new g_2.a("id", "TEXT", true, 0, null, 1));
        _columnsMyFavorite.put("db_id", new g_2.a("db_id", "INTEGER", true, 1, null, 1));
        _columnsMyFavorite.put("songTitle", new g_2.a("songTitle", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("artistName", new g_2.a("artistName", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("albumName", new g_2.a("albumName", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("tuneUrl", new g_2.a("tuneUrl", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("validity", new g_2.a("validity", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("validityUnit", new g_2.a("validityUnit", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("msisdn", new g_2.a("msisdn", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("imgUrl3x", new g_2.a("imgUrl3x", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("imgUrl2x", new g_2.a("imgUrl2x", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("base_amount", new g_2.a("base_amount", "REAL", false, 0, null, 1));
        _columnsMyFavorite.put("base_unit", new g_2.a("base_unit", "TEXT", false, 0, null, 1));
        _columnsMyFavorite.put("crbt_amount", new g_2.a("crbt_amount", "REAL", false, 0, null, 1));
        _columnsMyFavorite.put("crbt_unit", new g_2.a("crbt_unit", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysMyFavorite = new HashSet<g_2.b_2>(0);
        // Two entries, one for each CREATE INDEX statement above.
        final HashSet<g_2.d_2> _indicesMyFavorite = new HashSet<g_2.d_2>(2);
        _indicesMyFavorite.add(new g_2.d_2("index_my_favorite_id_msisdn", true, Arrays.asList("id", "msisdn")));
        _indicesMyFavorite.add(new g_2.d_2("index_my_favorite_msisdn", false, Arrays.asList("msisdn")));
        final g_2 _infoMyFavorite = new g_2("my_favorite", _columnsMyFavorite, _foreignKeysMyFavorite, _indicesMyFavorite);
        final g_2 _existingMyFavorite = g_2.a(_db, "my_favorite");
        // Any difference in columns, foreign keys or indices rejects the schema. The message
        // carries both the expected and the found versions.
        if (! _infoMyFavorite.equals(_existingMyFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "my_favorite(mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong).\n"
                  + " Expected:\n" + _infoMyFavorite + "\n"
                  + " Found:\n" + _existingMyFavorite);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "40df1ddf6536e0cd1e689ff2c939cb19", "7ac421f65f7abe670a6902a6a39851d4");
    final c.u.a.c_2.b_2 _sqliteConfig = c.u.a.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final c.u.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only changes to my_favorite are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_favorite");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final c.u.a.b_2 _db = super.getOpenHelper().Y();
    // The delete runs in a transaction. The checkpoint and VACUUM sit in finally, so they run even
    // if the delete throws.
    try {
      super.beginTransaction();
      _db.s("DELETE FROM `my_favorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs only after the transaction has ended.
      _db.a0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.u0()) {
        _db.s("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MyTuneSongDao.class, MyFavoriteDao_Impl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public MyTuneSongDao getMyTuneDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and every caller
    // shares the same instance.
    if (_myTuneDao != null) {
      return _myTuneDao;
    } else {
      synchronized(this) {
        if(_myTuneDao == null) {
          _myTuneDao = new MyFavoriteDao_Impl(this);
        }
        return _myTuneDao;
      }
    }
  }
}
