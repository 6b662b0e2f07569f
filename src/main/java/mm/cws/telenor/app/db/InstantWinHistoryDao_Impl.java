/*
 * Reads and writes `InstantWinHistory` rows filtered by `msisdn`, for the database class that
 * constructs it. Suspend-style methods hand a `Callable` to `CoroutinesRoom.execute`: reads run
 * with the in-transaction flag false, and writes run with it true inside explicit
 * begin/commit/end. Cursor rows are turned into entities by looking up column indices by name. The
 * two delete statements are compiled once and shared, so every `acquire` is paired with a
 * `release` in a `finally`. `observeInstantWinHistory` returns LiveData that the invalidation
 * tracker re-runs after writes. `deleteIfRequiredAndSaveHistory` runs the interface's default
 * body, which calls back into these methods, inside a single transaction.
 */
package mm.cws.telenor.app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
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
import kotlin.jvm.functions.Function1;

import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory;
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistoryTuple;
import mm.cws.telenor.app.api.model.responsemodel.RewardHistoryAttribute;
import mm.cws.telenor.app.data.model.Data;

public final class InstantWinHistoryDao_Impl implements GoldenFarmHistoryDao {
    /**
     * The database every query, transaction and shared statement in this DAO runs against.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<InstantWinHistory> __insertionAdapterOfInstantWinHistory;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByMsisdn;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanRewardGetActiveHistoryEpoch;

    public InstantWinHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a row whose `id` already exists is replaced rather than causing
        // a constraint error, so re-saving the same history updates it.
        this.__insertionAdapterOfInstantWinHistory = new EntityInsertionAdapter<InstantWinHistory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `InstantWinHistory` (`id`,`descEn`,`descMm`,`descMy`,`epoch`,`titleEn`,`titleMm`,`titleMy`,`winTime`,`msisdn`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InstantWinHistory history) {
                // Bind positions 1 to 10 follow the column order of the INSERT text. Nullable
                // values go through `bindNull`, because the statement's `bindString` does not
                // accept null.
                stmt.bindLong(1, history.getId());
                if (history.getDescEn() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, history.getDescEn());
                }

                if (history.getDescMm() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, history.getDescMm());
                }

                if (history.getDescMy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, history.getDescMy());
                }

                // `epoch` is a boxed Long, so a missing value is stored as SQL NULL rather than 0.
                if (history.getEpoch() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, history.getEpoch());
                }

                if (history.getTitleEn() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, history.getTitleEn());
                }

                if (history.getTitleMm() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, history.getTitleMm());
                }

                if (history.getTitleMy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, history.getTitleMy());
                }

                if (history.getWinTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, history.getWinTime());
                }

                // `msisdn` is read from the field, not a getter. The column is NOT NULL, so a null
                // here makes the insert fail on that constraint.
                String msisdn = history.msisdn;
                if (msisdn == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, msisdn);
                }

            }
        };
        // Compiled once and reused across calls; `acquire` hands out the statement and `release`
        // must return it before another caller can reuse it.
        this.__preparedStmtOfDeleteByMsisdn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM instantwinhistory WHERE msisdn = ?";
            }
        };
        this.__preparedStmtOfDeleteOlderThanRewardGetActiveHistoryEpoch = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict, and NULL epochs never satisfy it. For example, with
                // stored epochs 100, 200, 300 and NULL and a bound of 200, only the 100 row is
                // deleted.
                return "DELETE FROM instantwinhistory WHERE msisdn = ? AND epoch < ?";
            }
        };
    }

    @Override
    public Object getInstantWinHistory(String msisdn, Continuation<? super List<InstantWinHistory>> continuation) {
        // Taken from Room's shared query pool with one argument slot; the `finally` in the
        // callable returns it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM instantwinhistory WHERE msisdn = ?", 1);
        // Binding NULL makes `msisdn = ?` true for no row, so a null `msisdn` yields an empty
        // list.
        if (msisdn == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, msisdn);
        }

        // Lets cancelling the calling coroutine also cancel the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<InstantWinHistory>>() {
            @Override
            public List<InstantWinHistory> call() throws Exception {
                Cursor cursor = DBUtil.query(InstantWinHistoryDao_Impl.this.__db, statement, false, null);

                try {
                    // Indices are resolved once per query by column name, so the mapping does not
                    // depend on the `SELECT *` column order. A missing column throws before any
                    // row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int descEnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descEn");
                    int descMmColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descMm");
                    int descMyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descMy");
                    int epochColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epoch");
                    int titleEnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "titleEn");
                    int titleMmColumn = CursorUtil.getColumnIndexOrThrow(cursor, "titleMm");
                    int titleMyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "titleMy");
                    int winTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "winTime");
                    int msisdnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "msisdn");
                    // Sized from the row count so the list does not grow while filling.
                    ArrayList result = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String descEn;
                        if (cursor.isNull(descEnColumn)) {
                            descEn = null;
                        } else {
                            descEn = cursor.getString(descEnColumn);
                        }

                        String descMm;
                        if (cursor.isNull(descMmColumn)) {
                            descMm = null;
                        } else {
                            descMm = cursor.getString(descMmColumn);
                        }

                        String descMy;
                        if (cursor.isNull(descMyColumn)) {
                            descMy = null;
                        } else {
                            descMy = cursor.getString(descMyColumn);
                        }

                        Long epoch;
                        if (cursor.isNull(epochColumn)) {
                            epoch = null;
                        } else {
                            epoch = cursor.getLong(epochColumn);
                        }

                        String titleEn;
                        if (cursor.isNull(titleEnColumn)) {
                            titleEn = null;
                        } else {
                            titleEn = cursor.getString(titleEnColumn);
                        }

                        String titleMm;
                        if (cursor.isNull(titleMmColumn)) {
                            titleMm = null;
                        } else {
                            titleMm = cursor.getString(titleMmColumn);
                        }

                        String titleMy;
                        if (cursor.isNull(titleMyColumn)) {
                            titleMy = null;
                        } else {
                            titleMy = cursor.getString(titleMyColumn);
                        }

                        String winTime;
                        if (cursor.isNull(winTimeColumn)) {
                            winTime = null;
                        } else {
                            winTime = cursor.getString(winTimeColumn);
                        }

                        // The constructor takes no `msisdn`, so it is set on the field after
                        // construction.
                        InstantWinHistory history = new InstantWinHistory(id, descEn, descMm, descMy, epoch, titleEn, titleMm, titleMy, winTime);
                        if (cursor.isNull(msisdnColumn)) {
                            history.msisdn = null;
                        } else {
                            history.msisdn = cursor.getString(msisdnColumn);
                        }

                        result.add(history);
                    }

                    return result;
                } finally {
                    // Runs even when mapping throws, so neither the cursor nor the pooled
                    // statement leaks.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getInstantWinHistoryTuple(String msisdn, Continuation<? super InstantWinHistoryTuple> continuation) {
        // An aggregate without GROUP BY always returns one row. With no matching rows, both
        // columns are NULL, so the tuple holds two nulls. Despite their names, `first_id` and
        // `last_id` are the smallest and largest `epoch`; MIN and MAX skip NULLs, so epochs 100,
        // NULL, 300 give (100, 300).
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MIN(epoch) as first_id, MAX(epoch) as last_id FROM instantwinhistory WHERE msisdn = ?", 1);
        if (msisdn == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, msisdn);
        }

        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<InstantWinHistoryTuple>() {
            @Override
            public InstantWinHistoryTuple call() throws Exception {
                Cursor cursor = DBUtil.query(InstantWinHistoryDao_Impl.this.__db, statement, false, null);

                InstantWinHistoryTuple result;
                try {
                    int firstIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first_id");
                    int lastIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_id");
                    InstantWinHistoryTuple tuple;
                    if (cursor.moveToFirst()) {
                        Long firstId;
                        if (cursor.isNull(firstIdColumn)) {
                            firstId = null;
                        } else {
                            firstId = cursor.getLong(firstIdColumn);
                        }

                        Long lastId;
                        if (cursor.isNull(lastIdColumn)) {
                            lastId = null;
                        } else {
                            lastId = cursor.getLong(lastIdColumn);
                        }

                        tuple = new InstantWinHistoryTuple(firstId, lastId);
                    } else {
                        tuple = null;
                    }

                    result = tuple;
                } finally {
                    cursor.close();
                    statement.release();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertInstantWinHistory(final List<InstantWinHistory> histories, Continuation<? super Unit> continuation) {
        // The in-transaction flag is true and the whole list is written inside one transaction. If
        // any row throws, `endTransaction` runs without the success mark and every row of this
        // call is rolled back.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                InstantWinHistoryDao_Impl.this.__db.beginTransaction();

                Unit result;
                try {
                    InstantWinHistoryDao_Impl.this.__insertionAdapterOfInstantWinHistory.insert(histories);
                    InstantWinHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    InstantWinHistoryDao_Impl.this.__db.endTransaction();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteInstantWinHistory(final String msisdn, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Arguments are bound before the transaction starts. The shared statement goes
                // back to its pool in the `finally` only after the transaction has ended.
                SupportSQLiteStatement stmt = InstantWinHistoryDao_Impl.this.__preparedStmtOfDeleteByMsisdn.acquire();
                if (msisdn == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, msisdn);
                }

                InstantWinHistoryDao_Impl.this.__db.beginTransaction();

                Unit result;
                try {
                    stmt.executeUpdateDelete();
                    InstantWinHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    InstantWinHistoryDao_Impl.this.__db.endTransaction();
                    InstantWinHistoryDao_Impl.this.__preparedStmtOfDeleteByMsisdn.release(stmt);
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public LiveData<List<InstantWinHistory>> observeInstantWinHistory(String msisdn, int sortOrder) {
        // The sort flag appears twice in the SQL, so it is bound to positions 2 and 3. For 0, the
        // first CASE yields `epoch` and gives ascending order while the second is NULL everywhere.
        // For 1, the order is descending. Any other value makes both keys NULL, so no order is
        // imposed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM instantwinhistory WHERE msisdn = ? ORDER BY CASE WHEN ? = 0 THEN epoch END ASC, CASE WHEN ? = 1 THEN epoch END DESC", 3);
        if (msisdn == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, msisdn);
        }

        long order = sortOrder;
        statement.bindLong(2, order);
        statement.bindLong(3, order);
        // The tracker re-runs this callable whenever it sees a write to the named table, but only
        // while the LiveData has active observers.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"instantwinhistory"}, false, new Callable<List<InstantWinHistory>>() {
            @Override
            public List<InstantWinHistory> call() throws Exception {
                Cursor cursor = DBUtil.query(InstantWinHistoryDao_Impl.this.__db, statement, false, null);

                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int descEnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descEn");
                    int descMmColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descMm");
                    int descMyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descMy");
                    int epochColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epoch");
                    int titleEnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "titleEn");
                    int titleMmColumn = CursorUtil.getColumnIndexOrThrow(cursor, "titleMm");
                    int titleMyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "titleMy");
                    int winTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "winTime");
                    int msisdnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "msisdn");
                    ArrayList result = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String descEn;
                        if (cursor.isNull(descEnColumn)) {
                            descEn = null;
                        } else {
                            descEn = cursor.getString(descEnColumn);
                        }

                        String descMm;
                        if (cursor.isNull(descMmColumn)) {
                            descMm = null;
                        } else {
                            descMm = cursor.getString(descMmColumn);
                        }

                        String descMy;
                        if (cursor.isNull(descMyColumn)) {
                            descMy = null;
                        } else {
                            descMy = cursor.getString(descMyColumn);
                        }

                        Long epoch;
                        if (cursor.isNull(epochColumn)) {
                            epoch = null;
                        } else {
                            epoch = cursor.getLong(epochColumn);
                        }

                        String titleEn;
                        if (cursor.isNull(titleEnColumn)) {
                            titleEn = null;
                        } else {
                            titleEn = cursor.getString(titleEnColumn);
                        }

                        String titleMm;
                        if (cursor.isNull(titleMmColumn)) {
                            titleMm = null;
                        } else {
                            titleMm = cursor.getString(titleMmColumn);
                        }

                        String titleMy;
                        if (cursor.isNull(titleMyColumn)) {
                            titleMy = null;
                        } else {
                            titleMy = cursor.getString(titleMyColumn);
                        }

                        String winTime;
                        if (cursor.isNull(winTimeColumn)) {
                            winTime = null;
                        } else {
                            winTime = cursor.getString(winTimeColumn);
                        }

                        InstantWinHistory history = new InstantWinHistory(id, descEn, descMm, descMy, epoch, titleEn, titleMm, titleMy, winTime);
                        if (cursor.isNull(msisdnColumn)) {
                            history.msisdn = null;
                        } else {
                            history.msisdn = cursor.getString(msisdnColumn);
                        }

                        result.add(history);
                    }

                    return result;
                } finally {
                    // The statement is not released here, because the same bound query runs again
                    // on every invalidation. It is returned to the pool in `finalize` once this
                    // callable is garbage-collected.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object deleteIfRequiredAndSaveHistory(final String msisdn, final Data<RewardHistoryAttribute> data, Continuation<? super Unit> continuation) {
        // `withTransaction` suspends until a transaction is open, runs the block in it, and
        // commits only if the block completes without throwing. The calls the default body makes
        // into this DAO therefore commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> cont) {
                // `DefaultImpls` holds the interface's default method body. It receives this DAO
                // so its steps use the implementations above.
                return GoldenFarmHistoryDao.DefaultImpls.deleteIfRequiredAndSaveHistory(InstantWinHistoryDao_Impl.this, msisdn, data, cont);
            }
        } , continuation);
    }

    @Override
    public Object deleteExpiredHistory(final String msisdn, final long epoch, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = InstantWinHistoryDao_Impl.this.__preparedStmtOfDeleteOlderThanRewardGetActiveHistoryEpoch.acquire();
                if (msisdn == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, msisdn);
                }

                // The cutoff is bound as a long to the second placeholder. Only this `msisdn`'s
                // rows with an older `epoch` are deleted.
                stmt.bindLong(2, epoch);
                InstantWinHistoryDao_Impl.this.__db.beginTransaction();

                Unit result;
                try {
                    stmt.executeUpdateDelete();
                    InstantWinHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    InstantWinHistoryDao_Impl.this.__db.endTransaction();
                    InstantWinHistoryDao_Impl.this.__preparedStmtOfDeleteOlderThanRewardGetActiveHistoryEpoch.release(stmt);
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Returns an empty list; the database class registers this list for the DAO interface when
     * Room checks required converters.
     */
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }
}
