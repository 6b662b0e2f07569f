/*
 * Supplies Dagger with the AppDataManager that AppModule builds from a PrefsStorage and an
 * AppPreferences; checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.AppPreferences;
import mm.cws.telenor.app.mvp.model.PrefsStorage;

public final class AccountRepositoryProvider {
  public static AppDataManager provideAccountRepository(AppModule module,
      PrefsStorage prefsStorage, AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideAccountRepository(prefsStorage, appPreferences));
  }
}
