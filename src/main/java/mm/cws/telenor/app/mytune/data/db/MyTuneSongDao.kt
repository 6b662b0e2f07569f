/*
 * Room queries on the my_favorite table, scoped to a subscriber number that defaults to the
 * current session's msisdn when the caller omits it.
 */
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
     * The LiveData re-emits whenever the table changes, sorted with the highest db_id first.
     */
    @Query("select * from my_favorite where msisdn=:msisdn order by db_id desc")
    fun getAllSongsDesc(msisdn: String? = UserSession.getMsisdn()): LiveData<List<MyTuneSong>>

    /**
     * This observes the favorite flag for one tune, while isExist below gives a one-shot answer
     * inside a coroutine.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM my_favorite WHERE id=:id AND msisdn=:msisdn)")
    fun isFavorite(id: String, msisdn: String? = UserSession.getMsisdn()): LiveData<Boolean>

    @Query("SELECT EXISTS(SELECT 1 FROM my_favorite WHERE id=:id AND msisdn=:msisdn)")
    suspend fun isExist(id: String, msisdn: String? = UserSession.getMsisdn()): Boolean

    /**
     * This returns the number of rows removed, which is 0 when the tune was not saved for that
     * msisdn.
     */
    @Query("DELETE FROM my_favorite WHERE id=:id AND msisdn=:msisdn")
    suspend fun deleteSong(id: String, msisdn: String? = UserSession.getMsisdn()): Int

    /**
     * A conflicting row is replaced rather than rejected, and the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSong(song: MyTuneSong): Long
}
