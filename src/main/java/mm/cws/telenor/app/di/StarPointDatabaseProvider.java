package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.star.data.StarPointDatabase;

public final class StarPointDatabaseProvider {
  /**
   * Returns the module's StarPointDatabase for this context, passed through checkNotNullFromProvides.
   */
  public static StarPointDatabase provideStarPointDatabase(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideStarPointDatabase(context));
  }
}
