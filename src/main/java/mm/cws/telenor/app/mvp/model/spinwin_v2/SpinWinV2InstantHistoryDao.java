/*
 * Room DAO for the spin_win_v2_history table, used by the repository. It offers a bulk insert, two
 * per-msisdn reads ordered by mEpoch, and a full delete.
 */
package mm.cws.telenor.app.mvp.model.spinwin_v2;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SpinWinV2InstantHistoryDao {

    /**
     * REPLACE deletes and reinserts a row whose primary key already exists. The returned list
     * holds one row id per item, in input order.
     */
    @Insert(onConflict = REPLACE)
    public List<Long> insertHistoryItems(List<InstantWinSpinWinV2> addOrRemoveMyFavouriteItem);

    @Query("SELECT * FROM spin_win_v2_history where msisdn = :msisdn ORDER BY mEpoch ASC")
    public LiveData<List<InstantWinSpinWinV2>> fetchAllHistoryAes(String msisdn);

    @Query("SELECT * FROM spin_win_v2_history  where msisdn = :msisdn ORDER BY mEpoch DESC")
    public LiveData<List<InstantWinSpinWinV2>> fetchAllHistoryDesc(String msisdn);

    @Query("DELETE FROM spin_win_v2_history")
    void deleteAll();

}
