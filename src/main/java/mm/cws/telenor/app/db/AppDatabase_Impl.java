/*
 * Opens and describes a single-table Room database holding `InstantWinHistory` rows and hands out
 * the one DAO that reads and writes them. `createOpenHelper` wires a `RoomOpenHelper` delegate
 * into the platform SQLite helper. The delegate creates the table and its `msisdn` index on first
 * open and checks the stored layout against the expected one. On each open it records the database
 * and starts the invalidation tracker, which the DAO's LiveData queries rely on to re-run after
 * writes. The DAO is built lazily, at most once per database instance, and shared by all callers.
 */
package mm.cws.telenor.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the double-checked locking in `getGoldenFarmHistoryDao` never lets another
     * thread see a half-built DAO through the unsynchronized first read.
     */
    private volatile GoldenFarmHistoryDao instantWinHistoryDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches only `InstantWinHistory`;
        // any write to that table invalidates the observers registered on it.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"InstantWinHistory"});
    }

    @Override
    public void clearAllTables() {
        // Room throws here if this is called on the main thread, because the deletes and VACUUM
        // below block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs in its own transaction so the table is emptied completely or, if it
            // fails, not at all.
            super.beginTransaction();
            database.execSQL("DELETE FROM `InstantWinHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after `endTransaction` so the committed delete is flushed from
            // the write-ahead log into the main file. VACUUM cannot run inside a transaction, so
            // it is skipped when the caller still holds an outer one.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }

        }

    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The argument `1` is the schema version. The two hash strings passed after the delegate
        // are compared with the hash stored in `room_master_table` to decide whether the existing
        // file matches this schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `InstantWinHistory` (`id` INTEGER NOT NULL, `descEn` TEXT, `descMm` TEXT, `descMy` TEXT, `epoch` INTEGER, `titleEn` TEXT, `titleMm` TEXT, `titleMy` TEXT, `winTime` TEXT, `msisdn` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_InstantWinHistory_msisdn` ON `InstantWinHistory` (`msisdn`)");
                // Room's bookkeeping table. Its single fixed-id row is written with INSERT OR
                // REPLACE, so re-running creation overwrites the stored identity hash instead of
                // adding a second row.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc53a5451e670a92609fe03a418edfb1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Reached on a destructive migration. Registered callbacks are told after the
                // table is gone, so they see the empty database.
                database.execSQL("DROP TABLE IF EXISTS `InstantWinHistory`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int i = 0;

                    for(int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int i = 0;

                    for(int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle is stored before the tracker and callbacks run, so code they trigger
                // can already use this database.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int i = 0;

                    for(int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected layout of every column. The arguments are name, type, NOT NULL flag,
                // primary-key position, default value and origin. For example, `id` is NOT NULL
                // and position 1 of the primary key, and `msisdn` is NOT NULL but not part of the
                // key.
                HashMap columns = new HashMap(10);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("descEn", new TableInfo.Column("descEn", "TEXT", false, 0, null, 1));
                columns.put("descMm", new TableInfo.Column("descMm", "TEXT", false, 0, null, 1));
                columns.put("descMy", new TableInfo.Column("descMy", "TEXT", false, 0, null, 1));
                columns.put("epoch", new TableInfo.Column("epoch", "INTEGER", false, 0, null, 1));
                columns.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0, null, 1));
                columns.put("titleMm", new TableInfo.Column("titleMm", "TEXT", false, 0, null, 1));
                columns.put("titleMy", new TableInfo.Column("titleMy", "TEXT", false, 0, null, 1));
                columns.put("winTime", new TableInfo.Column("winTime", "TEXT", false, 0, null, 1));
                columns.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(1);
                indices.add(new TableInfo.Index("index_InstantWinHistory_msisdn", false, Arrays.asList("msisdn")));
                TableInfo expected = new TableInfo("InstantWinHistory", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(database, "InstantWinHistory");
                // `TableInfo` equality compares columns, foreign keys and indices, so even a
                // missing `msisdn` index fails validation. The message lists both layouts, and the
                // open helper refuses to open the database.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "InstantWinHistory(mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "dc53a5451e670a92609fe03a418edfb1", "901745f8841e284599f84ed9159681ed");
        // The platform helper gets the configured file name and uses `openHelper` as its callback,
        // which routes create, upgrade and open events into the delegate above.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        // The DAO declares no type converters (its list is empty), and this map records that for
        // Room's converter check.
        typeConverters.put(GoldenFarmHistoryDao.class, InstantWinHistoryDao_Impl.getTypeConverters());
        return typeConverters;
    }

    @Override
    public GoldenFarmHistoryDao getGoldenFarmHistoryDao() {
        // The fast path reads the volatile field without a lock. The null check is repeated inside
        // `synchronized` because two threads can both pass this first check.
        if (this.instantWinHistoryDao != null) {
            return this.instantWinHistoryDao;
        } else {
            synchronized(this) {
                if (this.instantWinHistoryDao == null) {
                    this.instantWinHistoryDao = new InstantWinHistoryDao_Impl(this);
                }

                return this.instantWinHistoryDao;
            }
        }
    }
}
