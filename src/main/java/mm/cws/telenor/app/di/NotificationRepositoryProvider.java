package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.mvp.model.PrefsStorage;

public final class NotificationRepositoryProvider implements a {
  /**
   * Despite the name, returns the PrefsStorage from the module's provideSharedPrefsHelper.
   */
  public static PrefsStorage provideNotificationRepository(AppModule module, Context context) {
    return Preconditions.c(module.provideSharedPrefsHelper(context));
  }
}
