package mm.cws.telenor.app.mvp.model.spinwin_v2;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Spin and win v2 instant-win history, one table of InstantWinSpinWinV2 rows.
 */
@Database(entities = {InstantWinSpinWinV2.class}, version = 1, exportSchema = false)
public abstract class SpinWinV2InstantHistoryDatabase extends RoomDatabase {

    public abstract SpinWinV2InstantHistoryDao daoAccess();
}
