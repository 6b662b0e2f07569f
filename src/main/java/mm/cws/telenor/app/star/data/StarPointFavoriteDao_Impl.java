/*
 * Room DAO for favorite_offers with insert, delete and observe operations. insertFavorite and
 * deleteFavorite run as suspend calls through CoroutinesRoom.execute inside a database
 * transaction. The delete reuses one SharedSQLiteStatement that is acquired, bound and released on
 * each call. getFavorites returns LiveData driven by the database's invalidation tracker, so its
 * query runs again whenever favorite_offers changes.
 */
package mm.cws.telenor.app.star.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import mm.cws.telenor.app.star.data.model.StarPointFavorite;

public final class StarPointFavoriteDao_Impl implements StarPointFavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StarPointFavorite> __insertionAdapterOfStarPointFavorite;

  private final SharedSQLiteStatement __deletionAdapterOfDeleteFavorite;

  public StarPointFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Created once per DAO and reused for every insert.
    this.__insertionAdapterOfStarPointFavorite = new EntityInsertionAdapter<StarPointFavorite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id,
        // while a nonzero id replaces the row with that id. Because shortCode is unique, inserting
        // id 0 with shortCode A while row 5 holds A deletes row 5 and adds a row with a new id.
        return "INSERT OR REPLACE INTO `favorite_offers` (`shortCode`,`msisdn`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          StarPointFavorite value) {
        // A null shortCode or msisdn binds NULL. With no column default, the NOT NULL constraint
        // then aborts the insert.
        if (value.getShortCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShortCode());
        }
        if (value.getMsisdn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsisdn());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__deletionAdapterOfDeleteFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is shortCode and placeholder 2 is msisdn. COLLATE NOCASE applies only to
        // the msisdn comparison, so msisdn matches ignoring ASCII case while shortCode must match
        // exactly.
        return "delete from favorite_offers where shortCode = ? and msisdn = ? COLLATE NOCASE";
      }
    };
  }

  public static List<Class<?>> emptyConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertFavorite(final StarPointFavorite favorite, Continuation<? super Unit> arg1) {
    // The true argument marks the block as transactional, and the Unit result is delivered through
    // the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStarPointFavorite.insert(favorite);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteFavorite(final String msisdn, final String shortCode,
      Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __deletionAdapterOfDeleteFavorite.acquire();
        if (shortCode == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, shortCode);
        }
        if (msisdn == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, msisdn);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally so the shared statement can be reused after a failed delete.
          __deletionAdapterOfDeleteFavorite.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public LiveData<List<String>> getFavorites(final String msisdn) {
    // The query is acquired and bound once here, not on each run. The LiveData reuses it on every
    // invalidation and returns it to the pool only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select shortCode from favorite_offers where msisdn = ? order by id desc", 1);
    if (msisdn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, msisdn);
    }
    // false means each rerun of the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorite_offers"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Rows arrive newest first by id. A msisdn with no favorites yields an empty list, never
          // null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
