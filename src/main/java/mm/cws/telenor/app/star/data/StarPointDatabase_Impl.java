package mm.cws.telenor.app.star.data;

import androidx.room.d0;
import androidx.room.e1.g_2;
import androidx.room.k0;
import androidx.room.v0;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StarPointDatabase_Impl extends StarPointDatabase {
  // Volatile for the double-checked lazy creation in favoriteDao().
  private volatile StarPointFavoriteDao _favoriteDao;

  @Override
  protected c.u.a.c_2 createOpenHelper(d0 configuration) {
    final v0 _openCallback = new v0(configuration, new v0.a(3) {
      @Override
      public void createAllTables(c.u.a.b_2 _db) {
        // shortCode gets a unique index below, so a shortCode can appear in only one row across
        // all msisdns.
        _db.s("CREATE TABLE IF NOT EXISTS `favorite_offers` (`shortCode` TEXT NOT NULL, `msisdn` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Combined with the DAO's INSERT OR REPLACE, saving an existing shortCode replaces that
        // row, even for a different msisdn.
        _db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_offers_shortCode` ON `favorite_offers` (`shortCode`)");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash is passed as the first string argument to the callback below; keep the two
        // in step.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44e27ae2ef9d9658c04e7202914deac7')");
      }

      @Override
      public void dropAllTables(c.u.a.b_2 _db) {
        // Only favorite_offers is dropped. Registered callbacks run after the drop, in list order.
        _db.s("DROP TABLE IF EXISTS `favorite_offers`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(c.u.a.b_2 _db) {
        // A null callback list means none were registered; otherwise each one is notified in
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(c.u.a.b_2 _db) {
        // The database is stored and tracking is set up before the callbacks run, so callbacks see
        // a tracked database.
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
      protected v0.b_2 onValidateSchema(c.u.a.b_2 _db) {
        // Expected schema: three NOT NULL columns, id as the primary key, no foreign keys, and one
        // unique index on shortCode.
        final HashMap<String, g_2.a> _columnsFavoriteOffers = new HashMap<String, g_2.a>(3);
        _columnsFavoriteOffers.put("shortCode", new g_2.a("shortCode", "TEXT", true, 0, null, 1));
        _columnsFavoriteOffers.put("msisdn", new g_2.a("msisdn", "TEXT", true, 0, null, 1));
        _columnsFavoriteOffers.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFavoriteOffers = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFavoriteOffers = new HashSet<g_2.d_2>(1);
        _indicesFavoriteOffers.add(new g_2.d_2("index_favorite_offers_shortCode", true, Arrays.asList("shortCode")));
        final g_2 _infoFavoriteOffers = new g_2("favorite_offers", _columnsFavoriteOffers, _foreignKeysFavoriteOffers, _indicesFavoriteOffers);
        final g_2 _existingFavoriteOffers = g_2.a(_db, "favorite_offers");
        // Any difference in columns, keys or indices fails validation; the message lists both the
        // expected and the found schema.
        if (! _infoFavoriteOffers.equals(_existingFavoriteOffers)) {
          return new v0.b_2(false, "favorite_offers(mm.cws.telenor.app.star.data.model.StarPointFavorite).\n"
                  + " Expected:\n" + _infoFavoriteOffers + "\n"
                  + " Found:\n" + _existingFavoriteOffers);
        }
        return new v0.b_2(true, null);
      }

      @Override
      public void onPostMigrate(c.u.a.b_2 _db) {
      }
    }, "44e27ae2ef9d9658c04e7202914deac7", "0a3d54b9328eda66b9b22d16d70a05ae");
    final c.u.a.c_2.b_2 _sqliteConfig = c.u.a.c_2.b_2.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    final c.u.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected k0 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only favorite_offers is tracked for changes; there are no shadow tables or views.
    return new k0(this, _shadowTablesMap, _viewTables, "favorite_offers");
  }

  @Override
  public void clearAllTables() {
    // Blocking work, so it is rejected on the main thread.
    super.assertNotMainThread();
    final c.u.a.b_2 _db = super.getOpenHelper().Y();
    try {
      // The delete is atomic. The checkpoint and VACUUM in finally run whether or not it
      // succeeded.
      super.beginTransaction();
      _db.s("DELETE FROM `favorite_offers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run after endTransaction because SQLite rejects VACUUM inside an open transaction.
      _db.a0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.u0()) {
        _db.s("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO uses no type converters, so its list is empty.
    _typeConvertersMap.put(StarPointFavoriteDao.class, StarPointFavoriteDao_Impl.emptyConverters());
    return _typeConvertersMap;
  }

  @Override
  public StarPointFavoriteDao favoriteDao() {
    // At most one DAO per database instance, created on the first call.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new StarPointFavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }
}
