/*
 * Stores watch progress for each episode in the episodestate table through Room. Writes go through
 * setWatchedData, which looks up the row by an id built from mssdn and episode id and then inserts
 * or updates it. Reads either return lists synchronously or return Flows that emit again when the
 * table changes.
 */
package mm.cws.telenor.app.cinema.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Dao
interface CinemaEpisodeDao {
    @Query("select * from episodestate where episodeStateId=:episodeStateId order by watchedAt desc")
    fun selectEpisodeStates(episodeStateId: String): List<EpisodeState>

    /**
     * Rows come newest first, so the first element is the most recently watched row with watched
     * value 2 in the series.
     */
    @Query("select * from episodestate where watched=2 and seriesId=:seriesId order by watchedAt desc")
    fun selectWatchingEpisodeStates(seriesId: String = ""): List<EpisodeState>


    /**
     * Rows come oldest first, and the Flow emits again whenever Room sees the episodestate table
     * change.
     */
    @Query("select * from episodestate where seriesId=:seriesId order by watchedAt asc")
    fun selectEpisodeStatesBySeriesAsync(seriesId: String): Flow<List<EpisodeState>>

    @Query("select * from episodestate where seriesId=:seriesId and (watched=1 or watched=2) order by watchedAt asc")
    fun selectWatchedEpisodeStatesBySeriesAsync(seriesId: String): Flow<List<EpisodeState>>


    @Update()
    fun updateEpisodeData(episodeState: EpisodeState)

    @Insert()
    fun insertEpisodeData(episodeState: EpisodeState)

    /**
     * Sets watched to 1 on every row that matches both episodeId and mssdn, whatever value it held
     * before.
     */
    @Transaction
    @Query("UPDATE episodestate SET watched=1 where episodeId=:episodeId and mssdn=:mssdn")
    fun setEpisodeWatched(mssdn: String, episodeId: String)

    /**
     * The select is a blocking DAO call, so it runs on Dispatchers.IO; it yields the newest
     * watched-2 row, or null when none exist.
     */
    suspend fun getLastWatched(seriesId: String): EpisodeState? {
        return withContext(Dispatchers.IO) {
            this@CinemaEpisodeDao.selectWatchingEpisodeStates(seriesId).firstOrNull()
        }
    }

    /**
     * Room runs the lookup and the insert or update that follows it in a single transaction.
     */
    @Transaction
    suspend fun setWatchedData(
        mssdn: String,
        seriesId: String,
        episodeID: String,
        season: String,
        watchedS: Int,
        watchedAt: Long
    ) {
        return run {
            val watchEpisode: EpisodeState? =
                this@CinemaEpisodeDao.selectEpisodeStates(EpisodeState.GenerateId(mssdn, episodeID))
                    .firstOrNull()
            // When no row exists, a new EpisodeState is built with the given values and inserted.
            // Otherwise the found row is changed in place and saved with @Update, which matches it
            // by primary key.
            if (watchEpisode == null) {
                EpisodeState(mssdn, episodeID, seriesId, season).also {
                    it.watchedAt = watchedAt
                    it.watched = watchedS
                }.also {
                    this@CinemaEpisodeDao.insertEpisodeData(it)
                }
            } else {
                watchEpisode.watchedAt = watchedAt
                watchEpisode.watched = watchedS
                this@CinemaEpisodeDao.updateEpisodeData(watchEpisode)
            }
        }
    }
}
