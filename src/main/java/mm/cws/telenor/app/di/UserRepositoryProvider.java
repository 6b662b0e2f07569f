package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.mvp.model.AppPreferences;

public final class UserRepositoryProvider implements a {
  /**
   * Despite the name, returns the AppPreferences from provideFirstTimeCheckPrefsHelper.
   */
  public static AppPreferences provideUserRepository(AppModule module, Context context) {
    return Preconditions.c(module.provideFirstTimeCheckPrefsHelper(context));
  }
}
