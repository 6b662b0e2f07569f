package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.star.data.StarPointDatabase;
import mm.cws.telenor.app.star.data.StarPointFavoriteDao;

public final class StarPointDaoProvider implements a {
  /**
   * Returns the StarPointFavoriteDao the module takes from this StarPointDatabase.
   */
  public static StarPointFavoriteDao provideStarPointDao(AppModule module, StarPointDatabase database) {
    return Preconditions.c(module.provideStarPointDao(database));
  }
}
