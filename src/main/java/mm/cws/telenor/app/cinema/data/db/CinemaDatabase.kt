/*
 * Room database that holds EpisodeState rows and exposes them through one CinemaEpisodeDao.
 */
package mm.cws.telenor.app.cinema.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [EpisodeState::class], version = 2, exportSchema = true,
)
abstract class CinemaDatabase : RoomDatabase() {
    abstract val cinemaEpisodeDao: CinemaEpisodeDao
}
