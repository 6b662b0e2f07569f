/*
 * Wraps a Room database named "my_fhistory" that stores FlexiHistory rows. The constructor builds
 * the database with migration 1 to 2 registered. Reads go straight to the DAO and come back as
 * LiveData filtered by mobile number. Inserts run off the caller's thread on a one-off executor.
 */
package mm.cws.telenor.app.mvp.model.flexiHistory;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mm.cws.telenor.app.utils.AppLogger;

public class FlexiHistoryRepository {

    private static final String DB_NAME = "my_fhistory";
    private final FlexiHistoryDatabase database;

    public FlexiHistoryRepository(Context context) {

        database = Room.databaseBuilder(context, FlexiHistoryDatabase.class, DB_NAME)
                .addMigrations(FlexiHistoryDatabase.MIGRATION_1_2).build();
    }

    private void insertTaskAsync(final FlexiHistory history) {
        // Each insert gets its own single-thread executor. Calling shutdown right after execute
        // still lets the queued insert finish, and then the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            long id = database.daoAccess().insertMyFavourite(history);
            AppLogger.logTagged("insertTaskAsync-ID",id+"");
        });
        executorService.shutdown();
    }

    public LiveData<List<FlexiHistory>> getAll(String mobile_no) {
        return database.daoAccess().fetchAllMyFavourite(mobile_no);
    }

    public void insertTask(final FlexiHistory history) {
        insertTaskAsync(history);
    }
}
