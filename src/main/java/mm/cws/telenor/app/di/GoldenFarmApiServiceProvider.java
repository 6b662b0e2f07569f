package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.api.apiservice.GoldenFarmApiService;

import retrofit2.Retrofit;

public final class GoldenFarmApiServiceProvider {
  /**
   * Returns the module's GoldenFarmApiService built on this Retrofit, passed through
   * checkNotNullFromProvides.
   */
  public static GoldenFarmApiService provideGoldenFarmApiService(NetworkModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideGoldenFarmApiService(retrofit));
  }
}
