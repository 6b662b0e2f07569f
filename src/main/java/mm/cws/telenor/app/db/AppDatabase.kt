/*
 * Room database with one entity table, stored in the file appdb.db, which hands out the history
 * DAO.
 */
package mm.cws.telenor.app.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory

@Database(entities = [InstantWinHistory::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getGoldenFarmHistoryDao(): GoldenFarmHistoryDao

    companion object {
        /**
         * Any schema version change drops and recreates the tables, so stored history is lost.
         */
        fun buildDatabase(context: Context): AppDatabase = Room.databaseBuilder(
            context, AppDatabase::class.java, "appdb.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
