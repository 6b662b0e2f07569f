/*
 * Implements the favourites DAO through Room over the single MyFavouriteItem table. Writes go
 * through a prepared insert adapter and a shared delete statement, and each write runs in a
 * database transaction. Reads build and bind a RoomSQLiteQuery once and hand it to the
 * invalidation tracker, which reruns the query after every change to that table and maps each row
 * to a MyFavouriteItem. Every read and the delete filter on msisdn, so rows saved under one msisdn
 * never appear in results for another.
 */
package mm.cws.telenor.app.mvp.model.loyalty.myfavourites;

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

public final class FavoutiresOfferDao_Impl implements FavoutiresOfferDao {
  /**
   * Database shared by every statement here; it supplies the transactions, the query executor and
   * the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert; it compiles the INSERT from
   * createQuery and fills it through bind.
   */
  private final EntityInsertionAdapter<MyFavouriteItem> __insertionAdapterOfMyFavouriteItem;

  /**
   * acquire hands out the cached delete statement, or a fresh one if the cached one is in use, and
   * release hands it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMyFavouriteByID;

  /**
   * Wires both prepared statements to the given database, and no SQL runs until a DAO method is
   * called.
   */
  public FavoutiresOfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyFavouriteItem = new EntityInsertionAdapter<MyFavouriteItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next key. For example, an
        // item with id 0 gets a fresh key, while id 7 is stored as 7; if 7 already exists, OR
        // ABORT fails the insert with a constraint error instead of replacing the row.
        return "INSERT OR ABORT INTO `MyFavouriteItem` (`id`,`offer_id`,`name`,`shortCode`,`amount`,`amountUnit`,`tnc`,`image`,`validity`,`validityUnit`,`details`,`details2`,`eligibility`,`msisdn`,`partnerImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFavouriteItem value) {
        // id is bound as a plain number; the nullif in the SQL is what makes 0 mean a generated
        // key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOffer_id());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getShortCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortCode());
        }
        stmt.bindLong(5, value.getAmount());
        if (value.getAmountUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAmountUnit());
        }
        if (value.getTnc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTnc());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        stmt.bindLong(9, value.getValidity());
        if (value.getValidityUnit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getValidityUnit());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetails());
        }
        if (value.getDetails2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDetails2());
        }
        // eligibility is bound only when present, so a missing value is stored as NULL rather than
        // 0.
        if (value.getEligibility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEligibility());
        }
        // msisdn is the key for every read and for the delete. An item saved with a null msisdn is
        // stored as NULL, and because msisdn = ? never matches NULL, these methods can never fetch
        // or delete it.
        if (value.getMsisdn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMsisdn());
        }
        if (value.getPartnerImage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerImage());
        }
      }
    };
    // Deletion matches on offer_id, not on the id primary key, and is limited to one msisdn.
    this.__preparedStmtOfDeleteMyFavouriteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyFavouriteItem WHERE offer_id = ? and msisdn = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertMyFavourite(final MyFavouriteItem myFavouriteItem) {
    // Room check that throws if this blocking call is made during a suspending transaction it
    // cannot join.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, or nests in one the caller already holds.
    // setTransactionSuccessful must run before endTransaction, or the row is rolled back.
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, which is the generated key when the item had id 0. A
      // constraint failure throws here and skips setTransactionSuccessful, so endTransaction rolls
      // back.
      final Long _result = __insertionAdapterOfMyFavouriteItem.insertAndReturnId(myFavouriteItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMyFavouriteByID(final int id, final String msisdn) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens, and the release in the finally returns the
    // statement for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyFavouriteByID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null msisdn binds NULL, and because msisdn = NULL is never true in SQL, the delete then
    // removes nothing.
    if (msisdn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msisdn);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMyFavouriteByID.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MyFavouriteItem>> fetchAllMyFavourite(final String msisdn) {
    final String _sql = "SELECT * FROM MyFavouriteItem where msisdn = ? ORDER BY id desc";
    // The query is built and bound once, outside the Callable, because the same bound statement is
    // run again each time the LiveData recomputes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null msisdn the query matches no rows, and the LiveData emits an empty list.
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Room runs the Callable on its query executor when the LiveData becomes active and again
    // after any write to MyFavouriteItem. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyFavouriteItem"}, false, new Callable<List<MyFavouriteItem>>() {
      @Override
      public List<MyFavouriteItem> call() throws Exception {
        // Each run opens a fresh cursor and closes it in the finally, while the query object stays
        // alive for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once per run, so the column order of SELECT * does
          // not matter. A column missing from the table makes this throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCode");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "amountUnit");
          final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
          final int _cursorIndexOfValidityUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "validityUnit");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfDetails2 = CursorUtil.getColumnIndexOrThrow(_cursor, "details2");
          final int _cursorIndexOfEligibility = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibility");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfPartnerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerImage");
          // Presized to the row count; no matching rows give an empty list, not null.
          final List<MyFavouriteItem> _result = new ArrayList<MyFavouriteItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyFavouriteItem _item;
            _item = new MyFavouriteItem();
            final int _tmpId;
            // id, offer_id, amount and validity are read as plain ints with no NULL check,
            // matching the NOT NULL columns in the schema MyFavRoomDatabase builds.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpOffer_id;
            _tmpOffer_id = _cursor.getInt(_cursorIndexOfOfferId);
            _item.setOffer_id(_tmpOffer_id);
            final String _tmpName;
            // Each nullable text column keeps NULL as null instead of turning it into an empty
            // string.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpShortCode;
            if (_cursor.isNull(_cursorIndexOfShortCode)) {
              _tmpShortCode = null;
            } else {
              _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
            }
            _item.setShortCode(_tmpShortCode);
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpAmountUnit;
            if (_cursor.isNull(_cursorIndexOfAmountUnit)) {
              _tmpAmountUnit = null;
            } else {
              _tmpAmountUnit = _cursor.getString(_cursorIndexOfAmountUnit);
            }
            _item.setAmountUnit(_tmpAmountUnit);
            final String _tmpTnc;
            if (_cursor.isNull(_cursorIndexOfTnc)) {
              _tmpTnc = null;
            } else {
              _tmpTnc = _cursor.getString(_cursorIndexOfTnc);
            }
            _item.setTnc(_tmpTnc);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final int _tmpValidity;
            _tmpValidity = _cursor.getInt(_cursorIndexOfValidity);
            _item.setValidity(_tmpValidity);
            final String _tmpValidityUnit;
            if (_cursor.isNull(_cursorIndexOfValidityUnit)) {
              _tmpValidityUnit = null;
            } else {
              _tmpValidityUnit = _cursor.getString(_cursorIndexOfValidityUnit);
            }
            _item.setValidityUnit(_tmpValidityUnit);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _item.setDetails(_tmpDetails);
            final String _tmpDetails2;
            if (_cursor.isNull(_cursorIndexOfDetails2)) {
              _tmpDetails2 = null;
            } else {
              _tmpDetails2 = _cursor.getString(_cursorIndexOfDetails2);
            }
            _item.setDetails2(_tmpDetails2);
            final Integer _tmpEligibility;
            // eligibility stays a boxed Integer so that a stored NULL is kept apart from 0.
            if (_cursor.isNull(_cursorIndexOfEligibility)) {
              _tmpEligibility = null;
            } else {
              _tmpEligibility = _cursor.getInt(_cursorIndexOfEligibility);
            }
            _item.setEligibility(_tmpEligibility);
            final String _tmpMsisdn;
            if (_cursor.isNull(_cursorIndexOfMsisdn)) {
              _tmpMsisdn = null;
            } else {
              _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            }
            _item.setMsisdn(_tmpMsisdn);
            final String _tmpPartnerImage;
            if (_cursor.isNull(_cursorIndexOfPartnerImage)) {
              _tmpPartnerImage = null;
            } else {
              _tmpPartnerImage = _cursor.getString(_cursorIndexOfPartnerImage);
            }
            _item.setPartnerImage(_tmpPartnerImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this Callable is garbage-collected, which keeps it
        // usable for every rerun of the LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MyFavouriteItem> getMyFavouriteByOfferID(final int id, final String msisdn) {
    final String _sql = "SELECT * FROM MyFavouriteItem WHERE offer_id =? and msisdn = ?";
    // Two arguments: position 1 is the offer id and position 2 is the msisdn.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyFavouriteItem"}, false, new Callable<MyFavouriteItem>() {
      @Override
      public MyFavouriteItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCode");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "amountUnit");
          final int _cursorIndexOfTnc = CursorUtil.getColumnIndexOrThrow(_cursor, "tnc");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
          final int _cursorIndexOfValidityUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "validityUnit");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfDetails2 = CursorUtil.getColumnIndexOrThrow(_cursor, "details2");
          final int _cursorIndexOfEligibility = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibility");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfPartnerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerImage");
          final MyFavouriteItem _result;
          // Only the first matching row is mapped. With no ORDER BY, SQLite decides which row
          // comes first when several share the same offer and msisdn.
          if(_cursor.moveToFirst()) {
            _result = new MyFavouriteItem();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpOffer_id;
            _tmpOffer_id = _cursor.getInt(_cursorIndexOfOfferId);
            _result.setOffer_id(_tmpOffer_id);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpShortCode;
            if (_cursor.isNull(_cursorIndexOfShortCode)) {
              _tmpShortCode = null;
            } else {
              _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
            }
            _result.setShortCode(_tmpShortCode);
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            _result.setAmount(_tmpAmount);
            final String _tmpAmountUnit;
            if (_cursor.isNull(_cursorIndexOfAmountUnit)) {
              _tmpAmountUnit = null;
            } else {
              _tmpAmountUnit = _cursor.getString(_cursorIndexOfAmountUnit);
            }
            _result.setAmountUnit(_tmpAmountUnit);
            final String _tmpTnc;
            if (_cursor.isNull(_cursorIndexOfTnc)) {
              _tmpTnc = null;
            } else {
              _tmpTnc = _cursor.getString(_cursorIndexOfTnc);
            }
            _result.setTnc(_tmpTnc);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmpImage);
            final int _tmpValidity;
            _tmpValidity = _cursor.getInt(_cursorIndexOfValidity);
            _result.setValidity(_tmpValidity);
            final String _tmpValidityUnit;
            if (_cursor.isNull(_cursorIndexOfValidityUnit)) {
              _tmpValidityUnit = null;
            } else {
              _tmpValidityUnit = _cursor.getString(_cursorIndexOfValidityUnit);
            }
            _result.setValidityUnit(_tmpValidityUnit);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _result.setDetails(_tmpDetails);
            final String _tmpDetails2;
            if (_cursor.isNull(_cursorIndexOfDetails2)) {
              _tmpDetails2 = null;
            } else {
              _tmpDetails2 = _cursor.getString(_cursorIndexOfDetails2);
            }
            _result.setDetails2(_tmpDetails2);
            final Integer _tmpEligibility;
            if (_cursor.isNull(_cursorIndexOfEligibility)) {
              _tmpEligibility = null;
            } else {
              _tmpEligibility = _cursor.getInt(_cursorIndexOfEligibility);
            }
            _result.setEligibility(_tmpEligibility);
            final String _tmpMsisdn;
            if (_cursor.isNull(_cursorIndexOfMsisdn)) {
              _tmpMsisdn = null;
            } else {
              _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            }
            _result.setMsisdn(_tmpMsisdn);
            final String _tmpPartnerImage;
            if (_cursor.isNull(_cursorIndexOfPartnerImage)) {
              _tmpPartnerImage = null;
            } else {
              _tmpPartnerImage = _cursor.getString(_cursorIndexOfPartnerImage);
            }
            _result.setPartnerImage(_tmpPartnerImage);
          } else {
            // No match yields null, so observers receive null both before a favourite is saved and
            // after it is deleted.
            _result = null;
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

  /**
   * Returns no type converters, since every column maps to a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
