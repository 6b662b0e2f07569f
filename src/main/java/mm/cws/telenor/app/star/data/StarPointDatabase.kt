/*
 * Defines the Room database that stores StarPointFavorite rows and exposes their DAO. Callers get
 * an instance through create.
 */
package mm.cws.telenor.app.star.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import mm.cws.telenor.app.star.data.model.StarPointFavorite

@Database(
    entities = [StarPointFavorite::class],
    version = 3
)
abstract class StarPointDatabase : RoomDatabase(){

    abstract fun favoriteDao(): StarPointFavoriteDao


    companion object {
        private const val DB_NAME = "star_point.db"
        /**
         * Each call builds a new instance. No migrations are given, so opening a file from an
         * older schema version drops and recreates its tables, which loses the saved favorites.
         */
        fun create(context: Context): StarPointDatabase = Room
            .databaseBuilder(context, StarPointDatabase::class.java, DB_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }
}
