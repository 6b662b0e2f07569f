package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.db.AppDatabase;

public final class AppDatabaseProvider {
  /**
   * Returns the module's AppDatabase for this context, passed through checkNotNullFromProvides.
   */
  public static AppDatabase provideAppDatabase(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAppDatabase(context));
  }
}
