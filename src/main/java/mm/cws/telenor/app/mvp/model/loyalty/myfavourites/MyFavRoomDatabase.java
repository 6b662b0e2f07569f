/*
 * Room database for favourites, exposing the DAO and the schema migrations up to version 5. The
 * 1→2 and 2→3 steps add columns in place, while 3→4 and 4→5 both rebuild the table through
 * migrateFavoritesTo5, so an upgrade from 3 to 5 rebuilds it twice.
 */
package mm.cws.telenor.app.mvp.model.loyalty.myfavourites;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version history of the favourites table. Each step must leave the columns that
 * migrateFavoritesTo5 copies by name.
 */
public abstract class MyFavRoomDatabase extends RoomDatabase {
    /**
     * Room generates the body, and callers reach the DAO through this method.
     */
    public abstract FavoutiresOfferDao daoAccess();

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows get eligibility 0 here, and the later rebuild keeps those values but
            // drops the NOT NULL rule. SQLite table names ignore case, so myfavouriteitem names
            // the same table.
            database.execSQL("ALTER TABLE MyFavouriteItem  ADD COLUMN eligibility INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE myfavouriteitem  ADD COLUMN details2 TEXT DEFAULT null");
            database.execSQL("ALTER TABLE myfavouriteitem  ADD COLUMN msisdn TEXT DEFAULT null");
        }
    };
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // partnerImage is appended last and is one of the columns copied by name in
            // migrateFavoritesTo5.
            database.execSQL("ALTER TABLE myfavouriteitem  ADD COLUMN partnerImage TEXT DEFAULT null");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Running the rebuild twice works because no MyFavouriteItem_new table is left after
            // the rename for the next CREATE TABLE to collide with.
            migrateFavoritesTo5(database);
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateFavoritesTo5(database);
        }
    };

    private static void migrateFavoritesTo5(SupportSQLiteDatabase database) {
        // The schema is written out in full because SQLite's ALTER TABLE cannot change the
        // constraints of an existing table, such as NOT NULL or AUTOINCREMENT on id.
        String createTableQuery = "CREATE TABLE MyFavouriteItem_new (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "offer_id INTEGER NOT NULL, " +
                "name TEXT, " +
                "shortCode TEXT, " +
                "amount INTEGER NOT NULL, " +
                "amountUnit TEXT, " +
                "tnc TEXT, " +
                "image TEXT, " +
                "validity INTEGER NOT NULL, " +
                "validityUnit TEXT, " +
                "details TEXT, " +
                "details2 TEXT, " +
                "eligibility INTEGER, " +
                "msisdn TEXT, " +
                "partnerImage TEXT" +
                ")";
        database.execSQL(createTableQuery);

        // Columns are copied by name, so the order of columns in the old table does not matter.
        String favoriteColumns = "id, offer_id, name, shortCode, amount, amountUnit, tnc, image, " +
                "validity, validityUnit, details, details2, eligibility, msisdn, partnerImage";
        String copyAllFavoritesQuery = "INSERT INTO MyFavouriteItem_new (" + favoriteColumns + ") " +
                "SELECT " + favoriteColumns + " FROM MyFavouriteItem";
        // Ids are copied unchanged, so favourites keep their order under ORDER BY id desc.
        database.execSQL(copyAllFavoritesQuery);

        String dropDuplicatesQuery = "DROP TABLE MyFavouriteItem";
        // execSQL throws if the copy fails, which stops the migration before the old table is
        // dropped.
        database.execSQL(dropDuplicatesQuery);

        // Rename the temporary table to MyFavouriteItem to complete the migration
        String renameTableQuery = "ALTER TABLE MyFavouriteItem_new RENAME TO MyFavouriteItem";
        // After the rename, the DAO queries that name MyFavouriteItem work on the rebuilt table.
        database.execSQL(renameTableQuery);
    }
}
