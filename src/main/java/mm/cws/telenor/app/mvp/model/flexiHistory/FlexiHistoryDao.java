/*
 * Room DAO for saved flexi history rows: an insert that aborts on conflict and returns the new row
 * id, and a live query per msisdn that lists the newest rows first.
 */
package mm.cws.telenor.app.mvp.model.flexiHistory;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FlexiHistoryDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insertMyFavourite(FlexiHistory flexiHistory);

    @Query("SELECT * FROM FlexiHistory WHERE msisdn=:msisdn ORDER BY id desc")
    LiveData<List<FlexiHistory>> fetchAllMyFavourite(String msisdn);

}
