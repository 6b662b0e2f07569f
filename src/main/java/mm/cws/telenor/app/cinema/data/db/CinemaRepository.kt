/*
 * Stores per-user episode watch states in a Room database and exposes them through a single shared
 * repository. setSeasonWatchInfo watches a series' stored states and, on each change, marks every
 * episode in the given seasons with its state and last-watched flag. It also publishes the
 * last-watched position to lastWatchedInfoFlow. The update methods write states stamped with the
 * current time under UserSession.parentToken.
 */
package mm.cws.telenor.app.cinema.data.db

import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import mm.cws.telenor.app.cinema.data.model.SeasonItem
import mm.cws.telenor.app.utils.UserSession

class CinemaRepository (context: Context) {
    companion object {
        var INSTANCE: CinemaRepository? = null
            private set

        /**
         * The first call builds the repository; later calls return that instance and ignore their
         * context.
         */
        fun getInstance(context: Context): CinemaRepository {
            if (INSTANCE == null) {
                INSTANCE = CinemaRepository(context)
            }
            return INSTANCE!!
        }
    }
    data class LastWatchedInfo(val mssdn: String, val seriesId: String, val seasonIndex: Int, val episodeIndex: Int)
    /**
     * Any schema version change drops and recreates cinema.db, which loses the stored watch
     * states.
     */
    private val cinemaEpisodeDao = Room.databaseBuilder(
        context,
        CinemaDatabase::class.java,
        "cinema.db"
    ).fallbackToDestructiveMigration().build().cinemaEpisodeDao
    private val _lastWatchedInfoFlow = MutableStateFlow<LastWatchedInfo?>(null)
    val lastWatchedInfoFlow: StateFlow<LastWatchedInfo?> = _lastWatchedInfoFlow
    fun setSeasonWatchInfo(
        mssdn: String,
        seriesId: String,
        seasons: Array<SeasonItem>
    ): Flow<Array<SeasonItem>> {
        // Maps each episode state id to its watched value
        val watchingEpisodeFlow = cinemaEpisodeDao.selectWatchedEpisodeStatesBySeriesAsync(seriesId)
            .transform { stateList ->
                val map = HashMap<String, Int>();
                // A repeated episodeStateId keeps the watched value of the later entry in the
                // list.
                stateList.forEach {
                    map[it.episodeStateId] = it.watched;
                }
                emit(map)
            }
        return watchingEpisodeFlow.transform { watchedMap ->
            val lastWatchedId = cinemaEpisodeDao.getLastWatched(seriesId)?.episodeStateId;
            seasons.forEachIndexed { seasonIndex, seasonItem ->
                seasonItem.episodes?.forEachIndexed { episodeIndex, episodeItem ->

                    val state_id = EpisodeState.GenerateId(mssdn, episodeItem.cinemaId.toString());
                    episodeItem.isLastWatched = lastWatchedId == state_id;
                    if (episodeItem.isLastWatched){
                        // When more than one episode matches, the last one visited stays in the
                        // flow.
                        _lastWatchedInfoFlow.emit(LastWatchedInfo(mssdn, seriesId, seasonIndex, episodeIndex));
                    }
                    // An episode with no stored state gets 0.
                    episodeItem.watchingState =
                        watchedMap[state_id]?.toInt() ?: 0

                }
            }
            // The same array is emitted after its items are changed in place.
            emit(seasons)
        }.flowOn(Dispatchers.IO);
    }

    /**
     * Writes 1 with an empty season.
     */
    suspend fun updateEpisodeWatched(seriesId: String, episodeId: String) {
        cinemaEpisodeDao.setWatchedData(
            mssdn = UserSession.parentToken,
            seriesId = seriesId,
            episodeID = episodeId,
            season = "",
            watchedS = 1,
            watchedAt = System.currentTimeMillis()
        )
    }

    /**
     * Writes 2, and season defaults to empty.
     */
    suspend fun updateEpisodeWatching(seriesId: String, episodeId: String, season: String="") {
        cinemaEpisodeDao.setWatchedData(
            mssdn = UserSession.parentToken,
            seriesId = seriesId,
            episodeID = episodeId,
            season = season,
            watchedS = 2,
            watchedAt = System.currentTimeMillis()
        )
    }
}
