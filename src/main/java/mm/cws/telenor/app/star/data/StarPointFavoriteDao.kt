/*
 * Room queries for favorite offer short codes, kept separately for each msisdn in the
 * favorite_offers table.
 */
package mm.cws.telenor.app.star.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import mm.cws.telenor.app.star.data.model.StarPointFavorite

@Dao
interface StarPointFavoriteDao {

    /**
     * A row that conflicts on its key replaces the existing one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite (favoriteStarPoint : StarPointFavorite)

    /**
     * Newest first by id. The LiveData emits again whenever the table changes.
     */
    @Query("select shortCode from favorite_offers where msisdn = :msisdn order by id desc")
    fun getFavorites(msisdn: String): LiveData<List<String>>

    /**
     * The NOCASE collation applies only to the msisdn comparison, so shortCode must match exactly,
     * including case.
     */
    @Query("delete from favorite_offers where shortCode = :shortCode and msisdn = :msisdn COLLATE NOCASE")
    suspend fun deleteFavorite(msisdn: String, shortCode: String)
}
