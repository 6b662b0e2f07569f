/*
 * Runs the SQL behind CinemaEpisodeDao against the EpisodeState table through a RoomDatabase.
 * Insert, update and the mark-watched update each run in their own transaction, using adapters and
 * a shared statement built once in the constructor and reused across calls. The two list queries
 * read rows into EpisodeState objects and return them at once, while the two Flow queries rerun
 * the same mapping whenever the episodestate table changes. getLastWatched and setWatchedData hand
 * off to CinemaEpisodeDao.DefaultImpls and pass this object back, so those bodies can use the
 * queries here.
 */
package mm.cws.telenor.app.cinema.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CinemaEpisodeDao_Impl implements CinemaEpisodeDao {
  // Shared by all adapters and queries here; every write goes through its transaction methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EpisodeState> __insertionAdapterOfEpisodeState;

  // Updates the row whose episodeStateId equals the entity's own id.
  private final EntityDeletionOrUpdateAdapter<EpisodeState> __updateAdapterOfEpisodeState;

  // One pooled statement reused by setEpisodeWatched, so each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfSetEpisodeWatched;

  public CinemaEpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter compiles its SQL from createQuery and binds one entity on each call.
    this.__insertionAdapterOfEpisodeState = new EntityInsertionAdapter<EpisodeState>(__db) {
      @Override
      public String createQuery() {
        // Because of OR ABORT, a row with an existing episodeStateId, or a null in any NOT NULL
        // column, raises a constraint error and undoes the statement.
        return "INSERT OR ABORT INTO `EpisodeState` (`mssdn`,`episodeId`,`seriesId`,`season`,`episodeStateId`,`watchedAt`,`watched`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeState value) {
        // Placeholders 1 to 7 follow the column order in the INSERT text. A null getter binds SQL
        // NULL, which the NOT NULL schema then rejects.
        if (value.getMssdn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMssdn());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeId());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeriesId());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeason());
        }
        if (value.getEpisodeStateId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisodeStateId());
        }
        // Primitive getters, bound directly with no null case.
        stmt.bindLong(6, value.getWatchedAt());
        stmt.bindLong(7, value.getWatched());
      }
    };
    this.__updateAdapterOfEpisodeState = new EntityDeletionOrUpdateAdapter<EpisodeState>(__db) {
      @Override
      public String createQuery() {
        // The id is set to itself and also used in WHERE, so an update cannot move a row to a new
        // key. When no row matches, nothing changes.
        return "UPDATE OR ABORT `EpisodeState` SET `mssdn` = ?,`episodeId` = ?,`seriesId` = ?,`season` = ?,`episodeStateId` = ?,`watchedAt` = ?,`watched` = ? WHERE `episodeStateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeState value) {
        if (value.getMssdn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMssdn());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeId());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeriesId());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeason());
        }
        if (value.getEpisodeStateId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisodeStateId());
        }
        stmt.bindLong(6, value.getWatchedAt());
        stmt.bindLong(7, value.getWatched());
        // Placeholder 8 feeds the WHERE clause. A null id binds NULL, and since NULL never equals
        // anything, the update touches no row.
        if (value.getEpisodeStateId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpisodeStateId());
        }
      }
    };
    this.__preparedStmtOfSetEpisodeWatched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only sets watched to 1. Other columns, including watchedAt, keep their values, and no
        // row is created when none matches.
        final String _query = "UPDATE episodestate SET watched=1 where episodeId=? and mssdn=?";
        return _query;
      }
    };
  }

  @Override
  public Object getLastWatched(final String seriesId, final Continuation<? super EpisodeState> continuation) {
    // The body lives in CinemaEpisodeDao.DefaultImpls, which receives this DAO as its receiver.
    return CinemaEpisodeDao.DefaultImpls.getLastWatched(this, seriesId, continuation);
  }

  @Override
  public void insertEpisodeData(final EpisodeState episodeData) {
    // Fails fast if a suspending transaction is in progress that this blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __insertionAdapterOfEpisodeState.insert(episodeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEpisodeData(final EpisodeState episodeData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE; its count of changed rows is not passed back to the
      // caller.
      __updateAdapterOfEpisodeState.handle(episodeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setEpisodeWatched(final String mssdn, final String episode) {
    __db.assertNotSuspendingTransaction();
    // Taken from the shared slot and given back in the finally block below, even when the update
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEpisodeWatched.acquire();
    // The binding order is swapped relative to the parameters: the query lists episodeId first, so
    // episode goes to 1 and mssdn goes to 2. A null for either binds NULL and matches no row.
    if (episode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, episode);
    }
    if (mssdn == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, mssdn);
    }
    // Binding happens before the transaction starts; only the UPDATE itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement after endTransaction lets the next setEpisodeWatched call reuse
      // it.
      __preparedStmtOfSetEpisodeWatched.release(_stmt);
    }
  }

  @Override
  public Object setWatchedData(final String mssdn, final String episodeId, final String seriesId,
      final String season, final int watched, final long watchedAt,
      final Continuation<? super Unit> continuation) {
    // Hands all six values and the continuation to the interface's DefaultImpls body.
    return CinemaEpisodeDao.DefaultImpls.setWatchedData(this, mssdn, episodeId, seriesId, season,
        watched, watchedAt, continuation);
  }

  @Override
  public List<EpisodeState> selectEpisodeStates(final String episodeId) {
    // Filters on episodeStateId, the primary key, so the list holds at most one row and the
    // ordering has no effect.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from episodestate where episodeStateId=? order by watchedAt desc", 1);
    if (episodeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, episodeId);
    }
    // Unlike the writes above, this read is not wrapped in a transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once per query, and a missing column throws before any row
      // is read.
      final int _cursorIndexOfMssdn = CursorUtil.getColumnIndexOrThrow(_cursor, "mssdn");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
      final int _cursorIndexOfEpisodeStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeStateId");
      final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      // Sized from the row count; an empty result gives an empty list, never null.
      final List<EpisodeState> _result = new ArrayList<EpisodeState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeState _item;
        final String _tmpMssdn;
        if (_cursor.isNull(_cursorIndexOfMssdn)) {
          _tmpMssdn = null;
        } else {
          _tmpMssdn = _cursor.getString(_cursorIndexOfMssdn);
        }
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        final String _tmpSeriesId;
        if (_cursor.isNull(_cursorIndexOfSeriesId)) {
          _tmpSeriesId = null;
        } else {
          _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        }
        final String _tmpSeason;
        if (_cursor.isNull(_cursorIndexOfSeason)) {
          _tmpSeason = null;
        } else {
          _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
        }
        // The first four columns go through the constructor, and the id, time and flag are set
        // afterwards through setters.
        _item = new EpisodeState(_tmpMssdn,_tmpEpisodeId,_tmpSeriesId,_tmpSeason);
        final String _tmpEpisodeStateId;
        if (_cursor.isNull(_cursorIndexOfEpisodeStateId)) {
          _tmpEpisodeStateId = null;
        } else {
          _tmpEpisodeStateId = _cursor.getString(_cursorIndexOfEpisodeStateId);
        }
        _item.setEpisodeStateId(_tmpEpisodeStateId);
        final long _tmpWatchedAt;
        // watchedAt and watched are NOT NULL, so they are read without a null check.
        _tmpWatchedAt = _cursor.getLong(_cursorIndexOfWatchedAt);
        _item.setWatchedAt(_tmpWatchedAt);
        final int _tmpWatched;
        _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
        _item.setWatched(_tmpWatched);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is returned to Room's pool even when the mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpisodeState> selectWatchingEpisodeStates(final String seriesId) {
    // Only rows whose watched is 2 for the given series, with the most recent watchedAt first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from episodestate where watched=2 and seriesId=? order by watchedAt desc", 1);
    if (seriesId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, seriesId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMssdn = CursorUtil.getColumnIndexOrThrow(_cursor, "mssdn");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
      final int _cursorIndexOfEpisodeStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeStateId");
      final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      // Same mapping as above; the list is empty when the series has no row in state 2.
      final List<EpisodeState> _result = new ArrayList<EpisodeState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeState _item;
        final String _tmpMssdn;
        if (_cursor.isNull(_cursorIndexOfMssdn)) {
          _tmpMssdn = null;
        } else {
          _tmpMssdn = _cursor.getString(_cursorIndexOfMssdn);
        }
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        final String _tmpSeriesId;
        if (_cursor.isNull(_cursorIndexOfSeriesId)) {
          _tmpSeriesId = null;
        } else {
          _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
        }
        final String _tmpSeason;
        if (_cursor.isNull(_cursorIndexOfSeason)) {
          _tmpSeason = null;
        } else {
          _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
        }
        _item = new EpisodeState(_tmpMssdn,_tmpEpisodeId,_tmpSeriesId,_tmpSeason);
        final String _tmpEpisodeStateId;
        if (_cursor.isNull(_cursorIndexOfEpisodeStateId)) {
          _tmpEpisodeStateId = null;
        } else {
          _tmpEpisodeStateId = _cursor.getString(_cursorIndexOfEpisodeStateId);
        }
        _item.setEpisodeStateId(_tmpEpisodeStateId);
        final long _tmpWatchedAt;
        _tmpWatchedAt = _cursor.getLong(_cursorIndexOfWatchedAt);
        _item.setWatchedAt(_tmpWatchedAt);
        final int _tmpWatched;
        _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
        _item.setWatched(_tmpWatched);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<EpisodeState>> selectEpisodeStatesBySeriesAsync(final String seriesId) {
    // All rows of a series regardless of watched, with the oldest watchedAt first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from episodestate where seriesId=? order by watchedAt asc", 1);
    if (seriesId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, seriesId);
    }
    // The Flow observes the episodestate table and reruns call() after each change to it, emitting
    // a fresh list every time.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"episodestate"}, new Callable<List<EpisodeState>>() {
      @Override
      protected void finalize() {
        // The bound query is kept for every rerun of call() and released only when this callable
        // is finalized.
        _statement.release();
      }

      @Override
      public List<EpisodeState> call() throws Exception {
        // Runs once per emission, with the same row mapping as selectEpisodeStates.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMssdn = CursorUtil.getColumnIndexOrThrow(_cursor, "mssdn");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisodeStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeStateId");
          final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final List<EpisodeState> _result = new ArrayList<EpisodeState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeState _item;
            final String _tmpMssdn;
            if (_cursor.isNull(_cursorIndexOfMssdn)) {
              _tmpMssdn = null;
            } else {
              _tmpMssdn = _cursor.getString(_cursorIndexOfMssdn);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            }
            final String _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
            }
            _item = new EpisodeState(_tmpMssdn,_tmpEpisodeId,_tmpSeriesId,_tmpSeason);
            final String _tmpEpisodeStateId;
            if (_cursor.isNull(_cursorIndexOfEpisodeStateId)) {
              _tmpEpisodeStateId = null;
            } else {
              _tmpEpisodeStateId = _cursor.getString(_cursorIndexOfEpisodeStateId);
            }
            _item.setEpisodeStateId(_tmpEpisodeStateId);
            final long _tmpWatchedAt;
            _tmpWatchedAt = _cursor.getLong(_cursorIndexOfWatchedAt);
            _item.setWatchedAt(_tmpWatchedAt);
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays bound for the next
          // emission.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<EpisodeState>> selectWatchedEpisodeStatesBySeriesAsync(final String seriesId) {
    // Keeps rows whose watched is 1 or 2, oldest first. For example, rows of one series with
    // watched 0, 1 and 2 yield the last two.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from episodestate where seriesId=? and (watched=1 or watched=2) order by watchedAt asc", 1);
    if (seriesId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, seriesId);
    }
    // Like the flow above, this reruns on any change to the episodestate table, even one that
    // touches no matching row.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"episodestate"}, new Callable<List<EpisodeState>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<EpisodeState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMssdn = CursorUtil.getColumnIndexOrThrow(_cursor, "mssdn");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisodeStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeStateId");
          final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final List<EpisodeState> _result = new ArrayList<EpisodeState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeState _item;
            final String _tmpMssdn;
            if (_cursor.isNull(_cursorIndexOfMssdn)) {
              _tmpMssdn = null;
            } else {
              _tmpMssdn = _cursor.getString(_cursorIndexOfMssdn);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            }
            final String _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
            }
            _item = new EpisodeState(_tmpMssdn,_tmpEpisodeId,_tmpSeriesId,_tmpSeason);
            final String _tmpEpisodeStateId;
            if (_cursor.isNull(_cursorIndexOfEpisodeStateId)) {
              _tmpEpisodeStateId = null;
            } else {
              _tmpEpisodeStateId = _cursor.getString(_cursorIndexOfEpisodeStateId);
            }
            _item.setEpisodeStateId(_tmpEpisodeStateId);
            final long _tmpWatchedAt;
            _tmpWatchedAt = _cursor.getLong(_cursorIndexOfWatchedAt);
            _item.setWatchedAt(_tmpWatchedAt);
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Empty because no query or entity here relies on a type converter; the database maps this list
  // to the DAO class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
