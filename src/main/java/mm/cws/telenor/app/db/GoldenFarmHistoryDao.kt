package mm.cws.telenor.app.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistoryTuple
import mm.cws.telenor.app.api.model.responsemodel.RewardHistoryAttribute
import mm.cws.telenor.app.data.model.Data

@Dao
interface GoldenFarmHistoryDao {
    /**
     * A row whose primary key already exists is overwritten, so saving the same history again does
     * not duplicate it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstantWinHistory(histories: List<InstantWinHistory>)

    @Query(
        "SELECT * FROM golden_farm_instant_wine_history WHERE msisdn = :msisdn ORDER BY " +
                "created_at DESC"
    )
    /**
     * Emits again on every table change, newest first.
     */
    fun observeInstantWinHistory(msisdn: String, days: Int): LiveData<List<InstantWinHistory>>

    @Query(
        "SELECT * FROM golden_farm_instant_wine_history WHERE msisdn = :msisdn ORDER BY " +
                "created_at DESC"
    )
    suspend fun getInstantWinHistory(msisdn: String): List<InstantWinHistory>

    /**
     * SUM yields null when no rows match this msisdn, while COUNT gives 0.
     */
    @Query("SELECT COUNT(*) AS count, SUM(winSatang) AS winSatang FROM golden_farm_instant_wine_history WHERE msisdn = :msisdn")
    suspend fun getInstantWinHistoryTuple(msisdn: String): InstantWinHistoryTuple

    @Query("DELETE FROM golden_farm_instant_wine_history WHERE msisdn = :msisdn")
    suspend fun deleteInstantWinHistory(msisdn: String)

    /**
     * Strict less-than keeps rows created exactly at expireBefore.
     */
    @Query("DELETE FROM golden_farm_instant_wine_history WHERE msisdn = :msisdn AND created_at < :expireBefore")
    suspend fun deleteExpiredHistory(msisdn: String, expireBefore: Long)

    /**
     * Deleting expired rows and inserting new ones commit together. A null data or attribute
     * changes nothing.
     */
    @Transaction
    suspend fun deleteIfRequiredAndSaveHistory(
        msisdn: String,
        data: Data<RewardHistoryAttribute>?
    ) {
        data?.attribute?.apply {
            deleteExpiredHistory(msisdn = msisdn, expireBefore = expireBefore)

            instantWin?.apply {
                // Each incoming row is tagged with msisdn so the per-number queries find it. This
                // mutates the caller's objects.
                asSequence().forEach {
                    it.msisdn = msisdn
                }
                insertInstantWinHistory(histories = this)
            }
        }
    }
}
