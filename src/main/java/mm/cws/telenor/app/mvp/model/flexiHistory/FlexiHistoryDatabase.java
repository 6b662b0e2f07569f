/*
 * Declares the Room database that holds the FlexiHistory table at schema version 2, its DAO
 * accessor, and the step that upgrades a version 1 file.
 */
package mm.cws.telenor.app.mvp.model.flexiHistory;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {FlexiHistory.class}, version = 2, exportSchema = false)
public abstract class FlexiHistoryDatabase extends RoomDatabase {

    public abstract FlexiHistoryDao daoAccess();

    static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows get NULL in the new column.
            database.execSQL("ALTER TABLE FlexiHistory  ADD COLUMN selectedService TEXT DEFAULT null");
        }
    };
}
