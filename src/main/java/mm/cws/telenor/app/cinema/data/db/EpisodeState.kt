/*
 * Room entity recording one subscriber's watch progress for one episode, keyed by an id that
 * concatenates mssdn and episodeId, so saving the same pair again targets the same row; watched
 * starts at NotWatched and watchedAt is stamped when the object is created.
 */
package mm.cws.telenor.app.cinema.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EpisodeState(
        val mssdn: String,
        val episodeId: String,
        val seriesId: String,
        val season: String) {

    var watched: Int = 0

    @PrimaryKey
    var episodeStateId: String = GenerateId(mssdn, episodeId)

    var watchedAt: Long = System.currentTimeMillis()

    companion object {
        const val NotWatched = 0
        const val Watched = 1
        const val Watching = 2

        fun GenerateId(mssdn: String, episodeId: String): String {
            return mssdn + episodeId
        }
    }
}
