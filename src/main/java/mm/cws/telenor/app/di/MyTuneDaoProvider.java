package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.mytune.data.db.MyTuneDatabase;
import mm.cws.telenor.app.mytune.data.db.MyTuneSongDao;

public final class MyTuneDaoProvider implements a {
  /**
   * Returns the MyTuneSongDao the module takes from this MyTuneDatabase instance.
   */
  public static MyTuneSongDao provideMyTuneDao(AppModule module,
      MyTuneDatabase myTuneDatabase) {
    return Preconditions.c(module.provideMyTuneDao(myTuneDatabase));
  }
}
