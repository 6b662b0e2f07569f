/*
 * Implements NotificationDao on a RoomDatabase. The constructor builds one insert adapter, one
 * update adapter and one shared delete statement, and bindNotification fills the first eight
 * parameters for both insert and update, so their column lists must stay in the same order. Each
 * write first asserts it is not inside a suspending transaction, then runs in a transaction that
 * commits only after the statement returns. fetchAllNotifications hands its query to the
 * invalidation tracker, which reruns it whenever Notification changes and maps each cursor row
 * back into a Notification.
 */
package mm.cws.telenor.app.mvp.model.notifications;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotification;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Notification gets an autoincremented
        // id, while a nonzero id replaces the row holding that id.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`notification_id`,`title`,`description`,`link`,`banner`,`created_at`,`isSeen`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        bindNotification(stmt, value);
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 is the id in the WHERE clause; OR ABORT makes a constraint failure abort
        // this statement.
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`notification_id` = ?,`title` = ?,`description` = ?,`link` = ?,`banner` = ?,`created_at` = ?,`isSeen` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        bindNotification(stmt, value);
        // Uses the same id as parameter 1, so the row keeps its key and only the other columns
        // change.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Notification WHERE notification_id = ?";
      }
    };
  }

  // Maps a null string to SQL NULL instead of passing it to bindString.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Positions 1 to 8 follow the column list of both INSERT and UPDATE; adding a column means also
  // moving the update's WHERE index past it.
  private static void bindNotification(SupportSQLiteStatement stmt, Notification value) {
    stmt.bindLong(1, value.getId());
    bindNullable(stmt, 2, value.getNotification_id());
    bindNullable(stmt, 3, value.getTitle());
    bindNullable(stmt, 4, value.getDescription());
    bindNullable(stmt, 5, value.getLink());
    bindNullable(stmt, 6, value.getBanner());
    // A null timestamp is bound as NULL; unboxing it into bindLong would throw a
    // NullPointerException.
    if (value.getCreated_at() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getCreated_at());
    }
    // isSeen is primitive, so a number is bound every time, matching the NOT NULL column.
    stmt.bindLong(8, value.isSeen());
  }

  @Override
  public Long insertNotification(Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which for this INTEGER PRIMARY KEY table is the id,
      // including when an existing id was replaced.
      long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotification(Notification notification) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 when no row has this id.
      _total += __updateAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteNotification(String notificationId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the release in finally returns it even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
    // A null id binds NULL, and since notification_id = NULL is never true, nothing is deleted and
    // 0 is returned.
    bindNullable(_stmt, 1, notificationId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotification.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Notification>> fetchAllNotifications() {
    final String _sql = "SELECT * FROM Notification ORDER BY created_at DESC, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the Notification table is invalidated while the LiveData
    // has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
          // Sized from the cursor count; an empty table gives an empty list, never null.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notification _item = new Notification();
            // id and isSeen are read without null checks because both columns are NOT NULL.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setNotification_id(_cursor.isNull(_cursorIndexOfNotificationId) ? null : _cursor.getString(_cursorIndexOfNotificationId));
            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
            _item.setBanner(_cursor.isNull(_cursorIndexOfBanner) ? null : _cursor.getString(_cursorIndexOfBanner));
            // The null check keeps a missing time as null rather than reading it as 0.
            _item.setCreated_at(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt));
            _item.setIsSeen(_cursor.getInt(_cursorIndexOfIsSeen));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the query object is kept so the LiveData
          // can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is garbage-collected, since the LiveData
        // may rerun it at any time before that.
        _statement.release();
      }
    });
  }

  // No type converters are needed; each field maps directly to a SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
