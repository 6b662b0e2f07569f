/*
 * Room DAO for the instant-win history table, queried per msisdn. Reads come as a LiveData stream,
 * a one-shot list or a min/max epoch pair, and inserts replace rows that conflict.
 * deleteIfRequiredAndSaveHistory runs, in one transaction, a prune of rows older than the
 * response's expireBefore, stamps the msisdn on each new row, and inserts them.
 */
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
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstantWinHistory(histories: List<InstantWinHistory>)

    /**
     * The two CASE terms let one query serve both orders. Any other sortOrder leaves both terms
     * NULL, so the row order is unspecified.
     */
    @Query(
        "SELECT * FROM instantwinhistory WHERE msisdn = :msisdn ORDER BY " +
                "CASE WHEN :sortOrder = 0 THEN epoch END ASC, CASE WHEN :sortOrder = 1 THEN epoch END DESC"
    )
    /**
     * Emits again on every table change; sortOrder 0 is oldest first, 1 newest first.
     */
    fun observeInstantWinHistory(msisdn: String, sortOrder: Int): LiveData<List<InstantWinHistory>>

    @Query("SELECT * FROM instantwinhistory WHERE msisdn = :msisdn")
    suspend fun getInstantWinHistory(msisdn: String): List<InstantWinHistory>

    /**
     * The oldest and newest epoch stored for this msisdn; both are null when it has no rows.
     */
    @Query("SELECT MIN(epoch) as first_id, MAX(epoch) as last_id FROM instantwinhistory WHERE msisdn = :msisdn")
    suspend fun getInstantWinHistoryTuple(msisdn: String): InstantWinHistoryTuple

    @Query("DELETE FROM instantwinhistory WHERE msisdn = :msisdn")
    suspend fun deleteInstantWinHistory(msisdn: String)

    /**
     * Strict less-than keeps rows whose epoch is exactly expireBefore.
     */
    @Query("DELETE FROM instantwinhistory WHERE msisdn = :msisdn AND epoch < :expireBefore")
    suspend fun deleteExpiredHistory(msisdn: String, expireBefore: Long)

    /**
     * Prune and insert run atomically. A null data or attribute does nothing, and a null
     * instantWin still prunes but inserts nothing.
     */
    @Transaction
    suspend fun deleteIfRequiredAndSaveHistory(
        msisdn: String,
        data: Data<RewardHistoryAttribute>?
    ) {
        data?.attribute?.apply {
            deleteExpiredHistory(msisdn = msisdn, expireBefore = expireBefore)

            instantWin?.apply {
                asSequence().forEach {
                    // Rows from the response are stamped with this msisdn so the per-msisdn
                    // queries find them.
                    it.msisdn = msisdn
                }
                insertInstantWinHistory(histories = this)
            }
        }
    }
}
