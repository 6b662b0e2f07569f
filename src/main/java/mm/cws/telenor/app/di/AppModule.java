/*
 * Plain factory methods that build the storage objects. Each takes its dependencies as parameters,
 * so a caller must build a database before asking for its DAO, and both preference stores before
 * the repository. The DAO methods open nothing themselves; they only read a DAO off the database
 * instance they are given.
 */
package mm.cws.telenor.app.di;

import android.content.Context;

import androidx.room.Room;

import mm.cws.telenor.app.db.AppDatabase;
import mm.cws.telenor.app.db.GoldenFarmHistoryDao;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.AppPreferences;
import mm.cws.telenor.app.mvp.model.PrefsStorage;
import mm.cws.telenor.app.mytune.data.db.MyTuneDatabase;
import mm.cws.telenor.app.mytune.data.db.MyTuneSongDao;
import mm.cws.telenor.app.star.data.StarPointDatabase;
import mm.cws.telenor.app.star.data.StarPointFavoriteDao;

/**
 * Module for the session stores, the account repository (AppDataManager) and the app, MyTune and
 * StarPoint databases with their DAOs. AppComponentImpl caches each result for the app's life.
 */
public final class AppModule {

    public PrefsStorage provideSharedPrefsHelper(Context context) {
        return new PrefsStorage(context);
    }

    public AppPreferences provideFirstTimeCheckPrefsHelper(Context context) {
        return new AppPreferences(context);
    }

    /**
     * Needs the results of the two preference methods above, so those must be provided first.
     */
    public AppDataManager provideAccountRepository(PrefsStorage prefsStorage, AppPreferences appPreferences) {
        return new AppDataManager(prefsStorage, appPreferences);
    }

    public AppDatabase provideAppDatabase(Context context) {
        return AppDatabase.Companion.buildDatabase(context);
    }

    public GoldenFarmHistoryDao provideAppDao(AppDatabase database) {
        return database.getGoldenFarmHistoryDao();
    }

    public MyTuneDatabase provideMyTuneDatabase(Context context) {
        // fallbackToDestructiveMigration makes Room drop and recreate mytune.db when no migration
        // covers a schema version change, so stored songs are lost instead of the open throwing.
        return Room.databaseBuilder(context, MyTuneDatabase.class, "mytune.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    public MyTuneSongDao provideMyTuneDao(MyTuneDatabase database) {
        return database.getMyTuneDao();
    }

    public StarPointDatabase provideStarPointDatabase(Context context) {
        return StarPointDatabase.Companion.create(context);
    }

    public StarPointFavoriteDao provideStarPointDao(StarPointDatabase database) {
        return database.favoriteDao();
    }
}
