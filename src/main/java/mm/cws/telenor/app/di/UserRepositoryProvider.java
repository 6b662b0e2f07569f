/*
 * Supplies the AppPreferences built by AppModule's provideFirstTimeCheckPrefsHelper for a Context,
 * the same type AccountRepositoryProvider consumes; a null result throws.
 */
package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.mvp.model.AppPreferences;

public final class UserRepositoryProvider {
  public static AppPreferences provideUserRepository(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideFirstTimeCheckPrefsHelper(context));
  }
}
