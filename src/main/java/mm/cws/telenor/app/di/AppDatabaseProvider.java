package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.db.AppDatabase;

public final class AppDatabaseProvider implements a {
  /**
   * Returns the module's AppDatabase for this context, passed through Preconditions.c.
   */
  public static AppDatabase provideAppDatabase(AppModule module, Context context) {
    return Preconditions.c(module.provideAppDatabase(context));
  }
}
