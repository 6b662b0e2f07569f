/*
 * Supplies the GoldenFarmHistoryDao that AppModule obtains from an AppDatabase; a null DAO stops
 * injection with NullPointerException.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.db.AppDatabase;
import mm.cws.telenor.app.db.GoldenFarmHistoryDao;

public final class AppDaoProvider {
  public static GoldenFarmHistoryDao provideAppDao(AppModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideAppDao(database));
  }
}
