package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;

import f.a.a;

import mm.cws.telenor.app.api.apiservice.MyTuneApiService;

import retrofit2.Retrofit;

public final class MyTuneApiServiceProvider implements a {
  /**
   * Returns the module's MyTuneApiService built on this Retrofit, passed through Preconditions.c.
   */
  public static MyTuneApiService provideMyTuneApiService(NetworkModule module,
      Retrofit retrofit) {
    return Preconditions.c(module.provideMyTuneApiService(retrofit));
  }
}
