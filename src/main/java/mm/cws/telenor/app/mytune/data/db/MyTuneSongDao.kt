package mm.cws.telenor.app.mytune.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.utils.UserSession

@Dao
interface MyTuneSongDao {

    /**
     * Newest first, and only rows for the current parentToken. Each user's favourites stay
     * separate in one table.
     */
    @Query("SELECT * FROM mytune_favs WHERE parentToken = :parentToken ORDER BY timestamp DESC")
    fun getAllSongsDesc(parentToken: String = UserSession.parentToken): LiveData<List<MyTuneSong>>

    /**
     * This LiveData re-emits whenever mytune_favs changes, so a favourite toggle updates observers
     * without a manual refresh.
     */
    @Query("SELECT EXISTS(SELECT * FROM mytune_favs WHERE parentToken = :parentToken AND toneId = :toneId)")
    fun isFavorite(toneId: String, parentToken: String = UserSession.parentToken): LiveData<Boolean>

    @Query("SELECT EXISTS(SELECT * FROM mytune_favs WHERE parentToken = :parentToken AND toneId = :toneId)")
    suspend fun isExist(toneId: String, parentToken: String = UserSession.parentToken): Boolean

    /**
     * Returns the number of rows removed; 0 means this tone was not a favourite for the token.
     */
    @Query("DELETE FROM mytune_favs WHERE toneId = :toneId AND parentToken = :parentToken")
    suspend fun deleteSong(toneId: String, parentToken: String = UserSession.parentToken): Int

    /**
     * A conflicting row is replaced rather than rejected. Re-adding a song overwrites it instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSong(song: MyTuneSong): Long
}
