package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.db.AppDatabase;
import mm.cws.telenor.app.db.GoldenFarmHistoryDao;

public final class AppDaoProvider implements a {
  /**
   * Despite the name, returns the GoldenFarmHistoryDao taken from this AppDatabase.
   */
  public static GoldenFarmHistoryDao provideAppDao(AppModule module, AppDatabase database) {
    return Preconditions.c(module.provideAppDao(database));
  }
}
