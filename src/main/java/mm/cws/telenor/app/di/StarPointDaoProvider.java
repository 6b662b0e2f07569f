/*
 * Supplies the StarPointFavoriteDao that AppModule obtains from a StarPointDatabase, so the
 * database must be provided first; a null DAO throws NullPointerException.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.star.data.StarPointDatabase;
import mm.cws.telenor.app.star.data.StarPointFavoriteDao;

public final class StarPointDaoProvider {
  public static StarPointFavoriteDao provideStarPointDao(AppModule module, StarPointDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideStarPointDao(database));
  }
}
