/*
 * Runs the SQL behind the spin-and-win v2 history DAO against one table, spin_win_v2_history. The
 * constructor prepares an insert adapter, which binds each InstantWinSpinWinV2 field to the ten
 * columns in a fixed order, and a shared DELETE statement. Both writes run inside a Room
 * transaction, so a batch lands whole or not at all. Both fetch methods filter by msisdn and
 * return LiveData that Room's invalidation tracker re-queries whenever the table changes, so an
 * insert or deleteAll refreshes every observed list. readAll turns each cursor row back into an
 * entity and keeps SQL NULL as null.
 */
package mm.cws.telenor.app.mvp.model.spinwin_v2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

/**
 * Room's implementation of SpinWinV2InstantHistoryDao, written by hand in the shape the Room
 * compiler gives. Columns as created in SpinWinV2InstantHistoryDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpinWinV2InstantHistoryDao_Impl implements SpinWinV2InstantHistoryDao {
  // The database this DAO belongs to; every statement and transaction goes through it.
  private final RoomDatabase __db;

  // Built once per DAO and reused by each insertHistoryItems call.
  private final EntityInsertionAdapter<InstantWinSpinWinV2> __insertionAdapterOfInstantWinSpinWinV2;

  // A compiled DELETE that Room hands out through acquire and takes back through release, so
  // repeated deleteAll calls reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpinWinV2InstantHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstantWinSpinWinV2 = new EntityInsertionAdapter<InstantWinSpinWinV2>(__db) {
      @Override
      public String createQuery() {
        // REPLACE: a row with the same mId is overwritten; a null mId gets a new one.
        return "INSERT OR REPLACE INTO `spin_win_v2_history` (`msisdn`,`mDescEn`,`mDescMm`,`mDescMy`,`mEpoch`,`mId`,`mTitleEn`,`mTitleMm`,`mTitleMy`,`mWinTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by 1-based position in the column order of the INSERT text: msisdn is 1, mId is 6
      // and mWinTime is 10. Each null field binds SQL NULL instead, because bindString rejects
      // null and bindLong takes a primitive long, so unboxing a null Long would throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, InstantWinSpinWinV2 value) {
        if (value.getMsisdn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsisdn());
        }
        if (value.getDescEn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescEn());
        }
        if (value.getDescMm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescMm());
        }
        if (value.getDescMy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescMy());
        }
        // mEpoch is the sort key of both fetch queries.
        if (value.getEpoch() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEpoch());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitleEn());
        }
        if (value.getTitleMm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitleMm());
        }
        if (value.getTitleMy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitleMy());
        }
        if (value.getWinTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWinTime());
        }
      }
    };
    // The statement has no parameters, so one compiled copy serves every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM spin_win_v2_history";
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful and the whole batch rolls back. Returns the row ids in list order;
  // for example, two items with null ids inserted into a table that never held rows get [1, 2]. An
  // empty list inserts nothing and returns an empty list.
  @Override
  public List<Long> insertHistoryItems(final List<InstantWinSpinWinV2> addOrRemoveMyFavouriteItem) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfInstantWinSpinWinV2.insertAndReturnIdsList(addOrRemoveMyFavouriteItem);
      // Marks the transaction to commit; without this call, endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row for every msisdn, with no WHERE clause, so observers of either fetch query
  // then receive an empty list.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back to Room even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the observed history of one msisdn, oldest epoch first. A null msisdn binds NULL, and
  // since msisdn = NULL is never true in SQL, it yields an empty list. Rows with a null mEpoch
  // sort before all others here, because SQLite orders NULL lowest.
  @Override
  public LiveData<List<InstantWinSpinWinV2>> fetchAllHistoryAes(final String msisdn) {
    final String _sql = "SELECT * FROM spin_win_v2_history where msisdn = ? ORDER BY mEpoch ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (msisdn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, msisdn);
    }
    // The table name tells the invalidation tracker which writes must re-run the callable; false
    // means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"spin_win_v2_history"}, false, new Callable<List<InstantWinSpinWinV2>>() {
      @Override
      public List<InstantWinSpinWinV2> call() throws Exception {
        // Runs on Room's query executor while the LiveData is active and again after each change
        // to the table, reusing the same bound statement every time.
        return readAll(DBUtil.query(__db, _statement, false, null));
      }

      // Returns the pooled query to Room once the callable is unreachable; until then, every
      // re-run shares it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Works like fetchAllHistoryAes but returns the newest epoch first, so rows with a null mEpoch
  // come last.
  @Override
  public LiveData<List<InstantWinSpinWinV2>> fetchAllHistoryDesc(final String msisdn) {
    final String _sql = "SELECT * FROM spin_win_v2_history where msisdn = ? ORDER BY mEpoch DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (msisdn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, msisdn);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"spin_win_v2_history"}, false, new Callable<List<InstantWinSpinWinV2>>() {
      @Override
      public List<InstantWinSpinWinV2> call() throws Exception {
        return readAll(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Turns every cursor row into a new InstantWinSpinWinV2 in cursor order, and closes the cursor
  // even when a read throws.
  private static List<InstantWinSpinWinV2> readAll(final Cursor _cursor) {
    try {
      // Looks up each column by name, so SELECT * works whatever order the table stores its
      // columns in; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDescEn = CursorUtil.getColumnIndexOrThrow(_cursor, "mDescEn");
      final int _cursorIndexOfDescMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mDescMm");
      final int _cursorIndexOfDescMy = CursorUtil.getColumnIndexOrThrow(_cursor, "mDescMy");
      final int _cursorIndexOfEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "mEpoch");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitleEn");
      final int _cursorIndexOfTitleMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitleMm");
      final int _cursorIndexOfTitleMy = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitleMy");
      final int _cursorIndexOfWinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mWinTime");
      // Sized by the row count, so no rows give an empty list, never null.
      final List<InstantWinSpinWinV2> _result = new ArrayList<InstantWinSpinWinV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InstantWinSpinWinV2 _item = new InstantWinSpinWinV2();
        final String _tmpMsisdn;
        if (_cursor.isNull(_cursorIndexOfMsisdn)) {
          _tmpMsisdn = null;
        } else {
          _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        }
        _item.setMsisdn(_tmpMsisdn);
        final String _tmpDescEn;
        if (_cursor.isNull(_cursorIndexOfDescEn)) {
          _tmpDescEn = null;
        } else {
          _tmpDescEn = _cursor.getString(_cursorIndexOfDescEn);
        }
        _item.setDescEn(_tmpDescEn);
        final String _tmpDescMm;
        if (_cursor.isNull(_cursorIndexOfDescMm)) {
          _tmpDescMm = null;
        } else {
          _tmpDescMm = _cursor.getString(_cursorIndexOfDescMm);
        }
        _item.setDescMm(_tmpDescMm);
        final String _tmpDescMy;
        if (_cursor.isNull(_cursorIndexOfDescMy)) {
          _tmpDescMy = null;
        } else {
          _tmpDescMy = _cursor.getString(_cursorIndexOfDescMy);
        }
        _item.setDescMy(_tmpDescMy);
        // isNull is checked first because getLong returns 0 for NULL; this keeps an unset epoch or
        // id as null rather than 0.
        final Long _tmpEpoch;
        if (_cursor.isNull(_cursorIndexOfEpoch)) {
          _tmpEpoch = null;
        } else {
          _tmpEpoch = _cursor.getLong(_cursorIndexOfEpoch);
        }
        _item.setEpoch(_tmpEpoch);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitleEn;
        if (_cursor.isNull(_cursorIndexOfTitleEn)) {
          _tmpTitleEn = null;
        } else {
          _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        }
        _item.setTitleEn(_tmpTitleEn);
        final String _tmpTitleMm;
        if (_cursor.isNull(_cursorIndexOfTitleMm)) {
          _tmpTitleMm = null;
        } else {
          _tmpTitleMm = _cursor.getString(_cursorIndexOfTitleMm);
        }
        _item.setTitleMm(_tmpTitleMm);
        final String _tmpTitleMy;
        if (_cursor.isNull(_cursorIndexOfTitleMy)) {
          _tmpTitleMy = null;
        } else {
          _tmpTitleMy = _cursor.getString(_cursorIndexOfTitleMy);
        }
        _item.setTitleMy(_tmpTitleMy);
        final String _tmpWinTime;
        if (_cursor.isNull(_cursorIndexOfWinTime)) {
          _tmpWinTime = null;
        } else {
          _tmpWinTime = _cursor.getString(_cursorIndexOfWinTime);
        }
        _item.setWinTime(_tmpWinTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, since every column maps straight to a String or Long field; the
  // database's getRequiredTypeConverters reports this empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
