/*
 * Supplies the PrefsStorage built by AppModule's provideSharedPrefsHelper for a Context;
 * AccountRepositoryProvider takes a PrefsStorage as input, and a null result throws.
 */
package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.mvp.model.PrefsStorage;

public final class NotificationRepositoryProvider {
  public static PrefsStorage provideNotificationRepository(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSharedPrefsHelper(context));
  }
}
