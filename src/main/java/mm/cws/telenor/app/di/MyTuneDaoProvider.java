/*
 * Supplies the MyTuneSongDao that AppModule obtains from a MyTuneDatabase, so the database must be
 * provided first; a null DAO throws NullPointerException.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.mytune.data.db.MyTuneDatabase;
import mm.cws.telenor.app.mytune.data.db.MyTuneSongDao;

public final class MyTuneDaoProvider {
  public static MyTuneSongDao provideMyTuneDao(AppModule module,
      MyTuneDatabase myTuneDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideMyTuneDao(myTuneDatabase));
  }
}
