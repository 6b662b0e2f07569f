/*
 * Wraps the Room database of version-two instant-win history. Writes run on AsyncTask background
 * threads, since Room rejects main-thread queries by default. Reads return LiveData that Room
 * refreshes when the table changes. Writes are not awaited, so a read right after insertTask may
 * miss the new rows.
 */
package mm.cws.telenor.app.mvp.model.spinwin_v2;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.google.gson.Gson;

import java.util.List;

import mm.cws.telenor.app.utils.AppLogger;

public class SpinWinV2HistoryRepository {

    private final String DB_NAME = "spin_win_v2";
    private SpinWinV2InstantHistoryDatabase database;

    public SpinWinV2HistoryRepository(Context context) {

        database = Room.databaseBuilder(context, SpinWinV2InstantHistoryDatabase.class, DB_NAME).build();
    }

    public void insertTask(final List<InstantWinSpinWinV2> items) {

        insertTaskAsync(items);
    }

    private void insertTaskAsync(final List<InstantWinSpinWinV2> items){
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(final Void... params) {
                // Returns the row ids Room assigned, one per item, logged as JSON; for example,
                // [5,6] for two inserted rows.
                List<Long> results = database.daoAccess().insertHistoryItems(items);
                AppLogger.logTagged("insertTaskAsync-ID", new Gson().toJson(results));

                return null;
            }

        }.execute();
    }

    public LiveData<List<InstantWinSpinWinV2>> getAllHistory(int desc, String msisdn) {
        // Any nonzero desc, such as 1 or -1, sorts newest epoch first. Only 0 sorts oldest first.
        if (desc==0){
            return database.daoAccess().fetchAllHistoryAes(msisdn);
        }else{
            return database.daoAccess().fetchAllHistoryDesc(msisdn);
        }

    }


    /**
     * Clears the rows for every msisdn, not only the current one.
     */
    public void deleteAll(){
        new DeleteAsyncTask().execute();
    }

    private class DeleteAsyncTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            database.daoAccess().deleteAll();
            return null;
        }
    }
}
