package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.api.apiservice.MyTuneApiService;

import retrofit2.Retrofit;

public final class MyTuneApiServiceProvider {
  /**
   * Returns the module's MyTuneApiService built on this Retrofit, passed through checkNotNullFromProvides.
   */
  public static MyTuneApiService provideMyTuneApiService(NetworkModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideMyTuneApiService(retrofit));
  }
}
