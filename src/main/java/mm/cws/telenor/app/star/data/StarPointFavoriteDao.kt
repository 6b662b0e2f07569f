package mm.cws.telenor.app.star.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import mm.cws.telenor.app.star.data.model.StarPointFavorite

@Dao
interface StarPointFavoriteDao {

    /**
     * Room's default ABORT strategy makes inserting a row that conflicts with an existing one
     * throw.
     */
    @Insert
    suspend fun insertFavorite (favoriteStarPoint : StarPointFavorite)

    /**
     * This returns the packIds stored for one offer, and the LiveData re-emits whenever the table
     * changes.
     */
    @Query("Select packId from star_point_offer_favorite WHERE offerId = :offerId")
    fun getFavorites(offerId: String): LiveData<List<String>>

    /**
     * When no row matches both ids, nothing is deleted.
     */
    @Query("DELETE FROM star_point_offer_favorite WHERE offerId = :offerId AND packId =:packId")
    suspend fun deleteFavorite(offerId: String, packId: String)
}
