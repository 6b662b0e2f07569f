/*
 * Builds the SQLite open helper and supplies the DAO. RoomOpenHelper drives the lifecycle: a new
 * file gets createAllTables and then onCreate, and an older file runs the builder's migrations
 * between onPreMigrate and onPostMigrate before onValidateSchema. Every open checks the stored
 * identity hash and then calls onOpen. The invalidation tracker follows MyFavouriteItem, and
 * daoAccess hands out one DAO, built lazily and shared by all callers.
 */
package mm.cws.telenor.app.mvp.model.loyalty.myfavourites;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of MyFavRoomDatabase, written by hand: version 5, one MyFavouriteItem table
 * laid out as migrateFavoritesTo5 builds it, so databases upgraded through the migrations validate.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyFavRoomDatabase_Impl extends MyFavRoomDatabase {
  // Volatile, so the unlocked read in daoAccess sees a DAO that another thread has fully built
  // under the lock.
  private volatile FavoutiresOfferDao _favoutiresOfferDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version given here is compared with the one stored in the file; a lower stored version
    // sends the open through the builder's migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and the primary key must match onValidateSchema entry by
        // entry, or a created or migrated database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyFavouriteItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_id` INTEGER NOT NULL, `name` TEXT, `shortCode` TEXT, `amount` INTEGER NOT NULL, `amountUnit` TEXT, `tnc` TEXT, `image` TEXT, `validity` INTEGER NOT NULL, `validityUnit` TEXT, `details` TEXT, `details2` TEXT, `eligibility` INTEGER, `msisdn` TEXT, `partnerImage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table stores the identity hash; it must equal the first hash
        // passed to RoomOpenHelper with this delegate, or opening throws an IllegalStateException
        // for the identity mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d2f8a0c5b3e4f61a9c0d1e2f3a4b5c6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive fallback, after which the tables are created again; callbacks
        // learn of the data loss through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `MyFavouriteItem`");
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
        // mDatabase is set before the invalidation tracker starts on this connection, so callbacks
        // that run next see a database with change tracking already in place.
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
        // Runs on the raw database before any migration; MyFavouriteItem is not an FTS table, so
        // it has no sync triggers of its own to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(15);
        // The arguments are the column name, SQL type, not-null flag, position in the primary key
        // (1 for id, 0 elsewhere), default value and origin.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("offer_id", new TableInfo.Column("offer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("shortCode", new TableInfo.Column("shortCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("amountUnit", new TableInfo.Column("amountUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("tnc", new TableInfo.Column("tnc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("validityUnit", new TableInfo.Column("validityUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("details2", new TableInfo.Column("details2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // eligibility is the only INTEGER column without NOT NULL, matching the CREATE statement,
        // unlike id, offer_id, amount and validity.
        _columns.put("eligibility", new TableInfo.Column("eligibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("partnerImage", new TableInfo.Column("partnerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("MyFavouriteItem", _columns, _foreignKeys, _indices);
        // Reads the table as it exists in the file; the equality check compares columns, foreign
        // keys and indices, so any difference from the expected layout fails.
        final TableInfo _existing = TableInfo.read(_db, "MyFavouriteItem");
        if (! _info.equals(_existing)) {
          // The message names the table and shows both layouts; RoomOpenHelper raises it as an
          // IllegalStateException, which stops the open.
          return new RoomOpenHelper.ValidationResult(false, "MyFavouriteItem(mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d2f8a0c5b3e4f61a9c0d1e2f3a4b5c6", "3b1e9c7a5d2f4e8a0c6b1d3f5a7e9c2b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyFavouriteItem");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyFavouriteItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the logged pages into the main
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the file is not shrunk while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoutiresOfferDao daoAccess() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating a DAO.
    if (_favoutiresOfferDao != null) {
      return _favoutiresOfferDao;
    } else {
      synchronized(this) {
        if(_favoutiresOfferDao == null) {
          _favoutiresOfferDao = new FavoutiresOfferDao_Impl(this);
        }
        return _favoutiresOfferDao;
      }
    }
  }
}
