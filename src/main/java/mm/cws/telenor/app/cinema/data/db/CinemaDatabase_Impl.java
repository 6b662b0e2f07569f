package mm.cws.telenor.app.cinema.data.db;

import androidx.room.d0;
import androidx.room.e1.g_2;
import androidx.room.k0;
import androidx.room.v0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table definition, validation and invalidation tracking all cover only EpisodeState. Changing its
 * columns means updating createAllTables, onValidateSchema and both hash strings together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CinemaDatabase_Impl extends CinemaDatabase {
  private volatile CinemaEpisodeDao _cinemaEpisodeDao;

  @Override
  protected c.u.a.c_2 createOpenHelper(d0 configuration) {
    final v0 _openCallback = new v0(configuration, new v0.a(2) {
      @Override
      public void createAllTables(c.u.a.b_2 _db) {
        // Every column is NOT NULL, and episodeStateId alone is the primary key. Several rows may
        // therefore share episodeId, mssdn or seriesId.
        _db.s("CREATE TABLE IF NOT EXISTS `EpisodeState` (`mssdn` TEXT NOT NULL, `episodeId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `season` TEXT NOT NULL, `episodeStateId` TEXT NOT NULL, `watchedAt` INTEGER NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`episodeStateId`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string must stay identical to the first hash passed to the open callback
        // below.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '845351d8745af7825797c52038db7f50')");
      }

      @Override
      public void dropAllTables(c.u.a.b_2 _db) {
        _db.s("DROP TABLE IF EXISTS `EpisodeState`");
        // mCallbacks may be null. Callbacks are notified in list order after the table is dropped.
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
        // mDatabase is set before the invalidation tracker is initialised and before any callback
        // is notified, so both can use the open database.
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
      protected v0.b_2 onValidateSchema(c.u.a.b_2 _db) {
        // These seven columns must match the CREATE TABLE statement above exactly in type,
        // nullability and primary-key position. Any difference makes validation fail.
        final HashMap<String, g_2.a> _columnsEpisodeState = new HashMap<String, g_2.a>(7);
        _columnsEpisodeState.put("mssdn", new g_2.a("mssdn", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("episodeId", new g_2.a("episodeId", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("seriesId", new g_2.a("seriesId", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("season", new g_2.a("season", "TEXT", true, 0, null, 1));
        _columnsEpisodeState.put("episodeStateId", new g_2.a("episodeStateId", "TEXT", true, 1, null, 1));
        _columnsEpisodeState.put("watchedAt", new g_2.a("watchedAt", "INTEGER", true, 0, null, 1));
        _columnsEpisodeState.put("watched", new g_2.a("watched", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysEpisodeState = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesEpisodeState = new HashSet<g_2.d_2>(0);
        final g_2 _infoEpisodeState = new g_2("EpisodeState", _columnsEpisodeState, _foreignKeysEpisodeState, _indicesEpisodeState);
        final g_2 _existingEpisodeState = g_2.a(_db, "EpisodeState");
        // Returns false with the expected and found schemas when the table on disk differs in any
        // column, foreign key or index.
        if (! _infoEpisodeState.equals(_existingEpisodeState)) {
          return new v0.b_2(false, "EpisodeState(mm.cws.telenor.app.cinema.data.db.EpisodeState).\n"
                  + " Expected:\n" + _infoEpisodeState + "\n"
                  + " Found:\n" + _existingEpisodeState);
        }
        return new v0.b_2(true, null);
      }
    }, "845351d8745af7825797c52038db7f50", "3024cafe2b1b38aa0fa88875a13a0196");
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
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EpisodeState is observed. There are no shadow tables or views to map.
    return new k0(this, _shadowTablesMap, _viewTables, "EpisodeState");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread.
    super.assertNotMainThread();
    final c.u.a.b_2 _db = super.getOpenHelper().Y();
    try {
      super.beginTransaction();
      // The DELETE runs inside a transaction. If it throws, endTransaction runs without
      // setTransactionSuccessful, so no rows are removed.
      _db.s("DELETE FROM `EpisodeState`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction, because SQLite refuses VACUUM inside
      // an open transaction. The checkpoint's result cursor is closed at once.
      _db.a0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.u0()) {
        _db.s("VACUUM");
      }
    }
  }

  @Override
  public CinemaEpisodeDao getCinemaEpisodeDao() {
    // The volatile field plus synchronized(this) creates exactly one DAO for each database
    // instance, even when called from several threads.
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
    // The DAO needs no type converters. Its getRequiredConverters always returns an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CinemaEpisodeDao.class, CinemaEpisodeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
