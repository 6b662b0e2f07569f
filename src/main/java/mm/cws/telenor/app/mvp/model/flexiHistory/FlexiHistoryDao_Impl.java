/*
 * Implements the flexi history DAO on Room. An insertion adapter turns a FlexiHistory into an
 * INSERT statement, and the query method returns LiveData whose Callable reruns the SELECT
 * whenever the FlexiHistory table changes. Both use the RoomDatabase passed to the constructor, so
 * an insert made through insertMyFavourite invalidates the table and pushes a fresh list to active
 * observers. The column order in the INSERT text, the bind indices and the cursor column names
 * must all stay aligned with the table that the database class creates.
 */
package mm.cws.telenor.app.mvp.model.flexiHistory;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlexiHistoryDao_Impl implements FlexiHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FlexiHistory> __insertionAdapterOfFlexiHistory;

  public FlexiHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused for every insert.
    this.__insertionAdapterOfFlexiHistory = new EntityInsertionAdapter<FlexiHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. Example:
        // a row whose id is 0 gets id 8 if 7 is the largest id ever stored. Any other id is
        // inserted as given, and repeating an existing id aborts the insert.
        return "INSERT OR ABORT INTO `FlexiHistory` (`id`,`msisdn`,`date`,`savings`,`amount`,`selectedDay`,`selectedVoice`,`selectedInternet`,`selectedSMS`,`selectedVoiceType`,`selectedService`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlexiHistory value) {
        // Bind indices follow the column list in createQuery, from 1 for id to 11 for
        // selectedService. Moving one column means shifting every later index.
        stmt.bindLong(1, value.getId());
        // Each nullable field is bound with bindNull when it is null, because bindString does not
        // accept a null value. The column then stores SQL NULL.
        if (value.getMsisdn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsisdn());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getSavings() == null) {
          stmt.bindNull(4);
        } else {
          // savings is an Integer, unboxed and widened to long here; the query reads it back with
          // getInt.
          stmt.bindLong(4, value.getSavings());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAmount());
        }
        if (value.getSelectedDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSelectedDay());
        }
        if (value.getSelectedVoice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelectedVoice());
        }
        if (value.getSelectedInternet() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSelectedInternet());
        }
        if (value.getSelectedSMS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSelectedSMS());
        }
        if (value.getSelectedVoiceType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelectedVoiceType());
        }
        if (value.getSelectedService() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSelectedService());
        }
      }
    };
  }

  @Override
  public Long insertMyFavourite(FlexiHistory flexiHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid. Under ABORT a constraint failure throws instead, so
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfFlexiHistory.insertAndReturnId(flexiHistory);
      // Must run before the return so that endTransaction in the finally block commits rather than
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FlexiHistory>> fetchAllMyFavourite(String msisdn) {
    final String _sql = "SELECT * FROM FlexiHistory WHERE msisdn=? ORDER BY id desc";
    // Takes a pooled statement with one argument slot. It is released only in finalize below,
    // because the LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msisdn binds NULL, and msisdn=NULL is never true in SQL, so the list comes back empty
    // rather than holding the rows with no msisdn.
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // The tracker watches the FlexiHistory table. The Callable runs on Room's query executor when
    // the LiveData is first observed, and again after each change to that table while it stays
    // observed. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FlexiHistory"}, false, new Callable<List<FlexiHistory>>() {
      @Override
      public List<FlexiHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSavings = CursorUtil.getColumnIndexOrThrow(_cursor, "savings");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSelectedDay = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedDay");
          final int _cursorIndexOfSelectedVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedVoice");
          final int _cursorIndexOfSelectedInternet = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedInternet");
          final int _cursorIndexOfSelectedSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSMS");
          final int _cursorIndexOfSelectedVoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedVoiceType");
          final int _cursorIndexOfSelectedService = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedService");
          final List<FlexiHistory> _result = new ArrayList<FlexiHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FlexiHistory _item;
            _item = new FlexiHistory();
            final int _tmpId;
            // id is read without a null check because its column is declared NOT NULL.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMsisdn;
            // Nullable columns are tested with isNull first so a stored NULL reaches the setter as
            // null. For savings and amount, reading NULL with getInt or getDouble would yield 0
            // instead.
            if (_cursor.isNull(_cursorIndexOfMsisdn)) {
              _tmpMsisdn = null;
            } else {
              _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            }
            _item.setMsisdn(_tmpMsisdn);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final Integer _tmpSavings;
            if (_cursor.isNull(_cursorIndexOfSavings)) {
              _tmpSavings = null;
            } else {
              _tmpSavings = _cursor.getInt(_cursorIndexOfSavings);
            }
            _item.setSavings(_tmpSavings);
            final Double _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            }
            _item.setAmount(_tmpAmount);
            final String _tmpSelectedDay;
            if (_cursor.isNull(_cursorIndexOfSelectedDay)) {
              _tmpSelectedDay = null;
            } else {
              _tmpSelectedDay = _cursor.getString(_cursorIndexOfSelectedDay);
            }
            _item.setSelectedDay(_tmpSelectedDay);
            final String _tmpSelectedVoice;
            if (_cursor.isNull(_cursorIndexOfSelectedVoice)) {
              _tmpSelectedVoice = null;
            } else {
              _tmpSelectedVoice = _cursor.getString(_cursorIndexOfSelectedVoice);
            }
            _item.setSelectedVoice(_tmpSelectedVoice);
            final String _tmpSelectedInternet;
            if (_cursor.isNull(_cursorIndexOfSelectedInternet)) {
              _tmpSelectedInternet = null;
            } else {
              _tmpSelectedInternet = _cursor.getString(_cursorIndexOfSelectedInternet);
            }
            _item.setSelectedInternet(_tmpSelectedInternet);
            final String _tmpSelectedSMS;
            if (_cursor.isNull(_cursorIndexOfSelectedSMS)) {
              _tmpSelectedSMS = null;
            } else {
              _tmpSelectedSMS = _cursor.getString(_cursorIndexOfSelectedSMS);
            }
            _item.setSelectedSMS(_tmpSelectedSMS);
            final String _tmpSelectedVoiceType;
            if (_cursor.isNull(_cursorIndexOfSelectedVoiceType)) {
              _tmpSelectedVoiceType = null;
            } else {
              _tmpSelectedVoiceType = _cursor.getString(_cursorIndexOfSelectedVoiceType);
            }
            _item.setSelectedVoiceType(_tmpSelectedVoiceType);
            final String _tmpSelectedService;
            if (_cursor.isNull(_cursorIndexOfSelectedService)) {
              _tmpSelectedService = null;
            } else {
              _tmpSelectedService = _cursor.getString(_cursorIndexOfSelectedService);
            }
            _item.setSelectedService(_tmpSelectedService);
            // Rows arrive in descending id order, so the newest insert is first in the list.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on a normal return and on an exception alike, so each rerun frees
          // its own cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the garbage collector reclaims the Callable, and returns the pooled statement
        // at that point.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty, since every column maps to a String, Integer, Double or int without a type converter.
    return Collections.emptyList();
  }
}
