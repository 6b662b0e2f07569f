/*
 * Room database with one table, favorite_offers, at schema version 3. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates that table and forwards lifecycle
 * events to any registered callbacks. The configured SQLite factory then turns it into the open
 * helper. createInvalidationTracker watches the same table so LiveData queries refresh,
 * clearAllTables empties it, and favoriteDao() lazily builds one StarPointFavoriteDao_Impl bound
 * to this database.
 */
package mm.cws.telenor.app.star.data;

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
public final class StarPointDatabase_Impl extends StarPointDatabase {
  // volatile so the unlocked check in favoriteDao() sees a DAO fully built by another thread.
  private volatile StarPointFavoriteDao _favoriteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 3 with the stored version to choose between creating,
    // migrating or just opening. The first hash string is the same value that createAllTables
    // writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_offers` (`shortCode` TEXT NOT NULL, `msisdn` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index is on shortCode alone. With the DAO's INSERT OR REPLACE, saving
        // shortCode A for a second msisdn replaces the first row that holds A.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_offers_shortCode` ON `favorite_offers` (`shortCode`)");
        // Records the schema hash so RoomOpenHelper can read it back on later opens and detect a
        // schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44e27ae2ef9d9658c04e7202914deac7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `favorite_offers`");
        // mCallbacks is null when no callbacks were registered. Each callback is told only after
        // the table has been dropped.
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
        // Records the open database and starts invalidation tracking on it before any callback is
        // notified.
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
        // Removes full-text-search sync triggers before a migration runs. This schema defines no
        // such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: three non-null columns with id at primary-key position 1, no foreign
        // keys, and one unique index on shortCode. This is compared with what TableInfo.read finds
        // on disk.
        final HashMap<String, TableInfo.Column> _columnsFavoriteOffers = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteOffers.put("shortCode", new TableInfo.Column("shortCode", "TEXT", true, 0, null, 1));
        _columnsFavoriteOffers.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, 1));
        _columnsFavoriteOffers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteOffers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteOffers = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteOffers.add(new TableInfo.Index("index_favorite_offers_shortCode", true, Arrays.asList("shortCode")));
        final TableInfo _infoFavoriteOffers = new TableInfo("favorite_offers", _columnsFavoriteOffers, _foreignKeysFavoriteOffers, _indicesFavoriteOffers);
        final TableInfo _existingFavoriteOffers = TableInfo.read(_db, "favorite_offers");
        // Any difference, for example a missing index, fails validation, and the message carries
        // both the expected and the found descriptions.
        if (! _infoFavoriteOffers.equals(_existingFavoriteOffers)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_offers(mm.cws.telenor.app.star.data.model.StarPointFavorite).\n"
                  + " Expected:\n" + _infoFavoriteOffers + "\n"
                  + " Found:\n" + _existingFavoriteOffers);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "44e27ae2ef9d9658c04e7202914deac7", "0a3d54b9328eda66b9b22d16d70a05ae");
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
    // Only favorite_offers is tracked. There are no shadow tables or views, hence the empty maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_offers");
  }

  @Override
  public void clearAllTables() {
    // Guards against being called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_offers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run after the transaction ends, even if the delete failed. A full WAL
      // checkpoint runs first. VACUUM runs only when no outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(StarPointFavoriteDao.class, StarPointFavoriteDao_Impl.emptyConverters());
    return _typeConvertersMap;
  }

  @Override
  public StarPointFavoriteDao favoriteDao() {
    // Double-checked locking: the fast path returns without locking, and the synchronized block
    // checks again so two threads never build two DAOs.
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
