package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.star.data.StarPointDatabase;

public final class StarPointDatabaseProvider implements a {
  /**
   * Returns the module's StarPointDatabase for this context, passed through Preconditions.c.
   */
  public static StarPointDatabase provideStarPointDatabase(AppModule module, Context context) {
    return Preconditions.c(module.provideStarPointDatabase(context));
  }
}
