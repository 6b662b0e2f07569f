/*
 * Persists favourite songs in the my_favorite table, separated by subscriber number (msisdn), and
 * reads them back for the UI. Each MyTuneSong is flattened into fifteen columns, its ImageUrl and
 * two Price objects included, by one insertion adapter, and rebuilt from the same columns when
 * read. Writes and the one-shot existence check run as suspending calls through CoroutinesRoom,
 * and writes are wrapped in a transaction. The list and favourite-flag reads return LiveData that
 * Room re-queries whenever my_favorite changes, so callers observe rather than poll.
 */
package mm.cws.telenor.app.mytune.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;
import mm.cws.telenor.app.api.model.responsemodel.mytune.Price;
import mm.cws.telenor.app.data.model.ImageUrl;

/**
 * Implements MyTuneSongDao over a single RoomDatabase; each read filters by msisdn, so one
 * number's favourites never appear in another's results.
 */
public final class MyFavoriteDao implements MyTuneSongDao {
  private final RoomDatabase database;

  /**
   * Compiled once and reused for every insert; binds the fifteen placeholders of the query below
   * in column order.
   */
  private final EntityInsertionAdapter<MyTuneSong> __insertionAdapterOfMyTuneSong;

  /**
   * Shared statement reused across deleteSong calls; each acquire must be paired with a release so
   * the next caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndMsisdn;

  /**
   * Shared statement that empties the table for every msisdn at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MyFavoriteDao(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfMyTuneSong = new EntityInsertionAdapter<MyTuneSong>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict the existing row is replaced rather than rejected. nullif turns a
        // bound db_id of 0 into NULL, so a song with dbId 0 is stored with NULL instead of 0.
        return "INSERT OR REPLACE INTO `my_favorite` (`id`,`db_id`,`songTitle`,`artistName`,`albumName`,`tuneUrl`,`validity`,`validityUnit`,`msisdn`,`imgUrl3x`,`imgUrl2x`,`base_amount`,`base_unit`,`crbt_amount`,`crbt_unit`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MyTuneSong entity) {
        // Each nullable field binds SQL NULL when absent, so the placeholder indexes stay fixed
        // whatever is missing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // dbId is a primitive and is always bound; the value 0 reaches the nullif in the query
        // above.
        statement.bindLong(2, entity.getDbId());
        if (entity.getSongTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSongTitle());
        }
        if (entity.getArtistName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getArtistName());
        }
        if (entity.getAlbumName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAlbumName());
        }
        if (entity.getTuneUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTuneUrl());
        }
        if (entity.getValidity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getValidity());
        }
        if (entity.getValidityUnit() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getValidityUnit());
        }
        if (entity.getMsisdn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMsisdn());
        }
        // The embedded image becomes columns 10 and 11; a null ImageUrl writes NULL to both.
        final ImageUrl _tmpImage = entity.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getImgUrl3x() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpImage.getImgUrl3x());
          }
          if (_tmpImage.getImgUrl2x() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpImage.getImgUrl2x());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // Base price becomes columns 12 and 13, e.g. Price(5.0, null) stores base_amount 5.0 and
        // base_unit NULL.
        final Price _tmpPrice = entity.getPrice();
        if (_tmpPrice != null) {
          if (_tmpPrice.getAmount() == null) {
            statement.bindNull(12);
          } else {
            statement.bindDouble(12, _tmpPrice.getAmount());
          }
          if (_tmpPrice.getUnit() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpPrice.getUnit());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
        // The second price uses the same two-column layout in columns 14 and 15, independent of
        // the base price.
        final Price _tmpCrbtPrice = entity.getCrbtPrice();
        if (_tmpCrbtPrice != null) {
          if (_tmpCrbtPrice.getAmount() == null) {
            statement.bindNull(14);
          } else {
            statement.bindDouble(14, _tmpCrbtPrice.getAmount());
          }
          if (_tmpCrbtPrice.getUnit() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCrbtPrice.getUnit());
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__preparedStmtOfDeleteByIdAndMsisdn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_favorite WHERE id=? AND msisdn=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from my_favorite";
        return _query;
      }
    };
  }

  @Override
  public Object insertSong(final MyTuneSong song, final Continuation<? super Long> p) {
    // Suspends the caller until the callable finishes; the true flag tells Room this work runs in
    // a transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Without setTransactionSuccessful before endTransaction the insert is rolled back, so the
        // success flag is set only after the insert returns.
        database.beginTransaction();
        try {
          // Returns the row id of the inserted row; under REPLACE the conflicting row is removed
          // first and the new row gets this id.
          final Long _result = __insertionAdapterOfMyTuneSong.insertAndReturnId(song);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, p);
  }

  @Override
  public Object deleteSong(final String id, final String msisdn, final Continuation<? super Integer> p) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Taken from the shared statement and returned in the finally block, even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndMsisdn.acquire();
        int _argIndex = 1;
        // A null id or msisdn binds NULL, and id=NULL never compares true in SQL, so such a call
        // deletes zero rows.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (msisdn == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msisdn);
        }
        database.beginTransaction();
        try {
          // Yields the count of removed rows: 1 for a matching favourite, 0 when nothing matched.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteByIdAndMsisdn.release(_stmt);
        }
      }
    }, p);
  }

  @Override
  public LiveData<List<MyTuneSong>> getAllSongsDesc(String msisdn) {
    // Rows come back with the highest db_id first.
    final String _sql = "select * from my_favorite where msisdn=? order by db_id desc";
    // The pooled query stays bound for the life of the returned LiveData, because the callable
    // re-runs it on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Room re-runs the callable whenever my_favorite is invalidated; false means the query is not
    // wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"my_favorite"}, false, new Callable<List<MyTuneSong>>() {
      @Override
      public List<MyTuneSong> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name once per run and throw if one is absent, so renaming a
          // column in the table breaks this read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfSongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "songTitle");
          final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artistName");
          final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
          final int _cursorIndexOfTuneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tuneUrl");
          final int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
          final int _cursorIndexOfValidityUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "validityUnit");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfImgUrl3x = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl3x");
          final int _cursorIndexOfImgUrl2x = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl2x");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "base_amount");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "base_unit");
          final int _cursorIndexOfAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "crbt_amount");
          final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "crbt_unit");
          // Sized from the row count to avoid growing the list while filling it.
          final List<MyTuneSong> _result = new ArrayList<MyTuneSong>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyTuneSong _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpSongTitle;
            if (_cursor.isNull(_cursorIndexOfSongTitle)) {
              _tmpSongTitle = null;
            } else {
              _tmpSongTitle = _cursor.getString(_cursorIndexOfSongTitle);
            }
            final String _tmpArtistName;
            if (_cursor.isNull(_cursorIndexOfArtistName)) {
              _tmpArtistName = null;
            } else {
              _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
            }
            final String _tmpAlbumName;
            if (_cursor.isNull(_cursorIndexOfAlbumName)) {
              _tmpAlbumName = null;
            } else {
              _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
            }
            final String _tmpTuneUrl;
            if (_cursor.isNull(_cursorIndexOfTuneUrl)) {
              _tmpTuneUrl = null;
            } else {
              _tmpTuneUrl = _cursor.getString(_cursorIndexOfTuneUrl);
            }
            final String _tmpValidity;
            if (_cursor.isNull(_cursorIndexOfValidity)) {
              _tmpValidity = null;
            } else {
              _tmpValidity = _cursor.getString(_cursorIndexOfValidity);
            }
            final String _tmpValidityUnit;
            if (_cursor.isNull(_cursorIndexOfValidityUnit)) {
              _tmpValidityUnit = null;
            } else {
              _tmpValidityUnit = _cursor.getString(_cursorIndexOfValidityUnit);
            }
            final String _tmpMsisdn;
            if (_cursor.isNull(_cursorIndexOfMsisdn)) {
              _tmpMsisdn = null;
            } else {
              _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            }
            final ImageUrl _tmpImage;
            // An ImageUrl is built only when at least one of its columns is non-null, so an
            // ImageUrl stored with both URLs null reads back as a null image.
            if ( (!_cursor.isNull(_cursorIndexOfImgUrl3x)) || (!_cursor.isNull(_cursorIndexOfImgUrl2x))) {
              final String _tmpImgUrl3x;
              if (_cursor.isNull(_cursorIndexOfImgUrl3x)) {
                _tmpImgUrl3x = null;
              } else {
                _tmpImgUrl3x = _cursor.getString(_cursorIndexOfImgUrl3x);
              }
              final String _tmpImgUrl2x;
              if (_cursor.isNull(_cursorIndexOfImgUrl2x)) {
                _tmpImgUrl2x = null;
              } else {
                _tmpImgUrl2x = _cursor.getString(_cursorIndexOfImgUrl2x);
              }
              _tmpImage = new ImageUrl(_tmpImgUrl3x,_tmpImgUrl2x);
            } else {
              _tmpImage = null;
            }
            final Price _tmpPrice;
            // Same rule for the base price: base_amount 5.0 with base_unit NULL reads back as
            // Price(5.0, null), while both NULL gives a null Price.
            if ( (!_cursor.isNull(_cursorIndexOfAmount)) || (!_cursor.isNull(_cursorIndexOfUnit))) {
              final Double _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              }
              final String _tmpUnit;
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              }
              _tmpPrice = new Price(_tmpAmount,_tmpUnit);
            } else {
              _tmpPrice = null;
            }
            final Price _tmpCrbtPrice;
            // The second price is rebuilt separately, so one price can be present while the other
            // is null.
            if ( (!_cursor.isNull(_cursorIndexOfAmount_1)) || (!_cursor.isNull(_cursorIndexOfUnit_1))) {
              final Double _tmpAmount_1;
              if (_cursor.isNull(_cursorIndexOfAmount_1)) {
                _tmpAmount_1 = null;
              } else {
                _tmpAmount_1 = _cursor.getDouble(_cursorIndexOfAmount_1);
              }
              final String _tmpUnit_1;
              if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                _tmpUnit_1 = null;
              } else {
                _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit_1);
              }
              _tmpCrbtPrice = new Price(_tmpAmount_1,_tmpUnit_1);
            } else {
              _tmpCrbtPrice = null;
            }
            // Constructor order differs from column order: image follows albumName, and both
            // prices come before validity, so arguments must be kept in this sequence.
            _item = new MyTuneSong(_tmpId,_tmpDbId,_tmpSongTitle,_tmpArtistName,_tmpAlbumName,_tmpImage,_tmpTuneUrl,_tmpPrice,_tmpCrbtPrice,_tmpValidity,_tmpValidityUnit,_tmpMsisdn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is garbage-collected, since the
        // LiveData may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Boolean> isFavorite(String id, String msisdn) {
    // EXISTS always produces one row holding 0 or 1.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM my_favorite WHERE id=? AND msisdn=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"my_favorite"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Maps 1 to true and 0 to false; a NULL column value gives null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            // An empty cursor yields null rather than false.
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

  @Override
  public Object isExist(final String id, final String msisdn, final Continuation<? super Boolean> p2) {
    // Same query as isFavorite, but answered once through a suspending call instead of observed.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM my_favorite WHERE id=? AND msisdn=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the LiveData reads, which hold their query
          // until finalization.
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Returns an immutable empty list on every call.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
