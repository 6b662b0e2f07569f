package mm.cws.telenor.app.di;

import android.content.Context;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.mytune.data.db.MyTuneDatabase;

public final class MyTuneDatabaseProvider {
  /**
   * Returns the module's MyTuneDatabase for this context, passed through checkNotNullFromProvides.
   */
  public static MyTuneDatabase provideMyTuneDatabase(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideMyTuneDatabase(context));
  }
}
