package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.api.apiservice.HomeBalanceApiService;

import retrofit2.Retrofit;

public final class HomeBalanceApiServiceProvider {
  /**
   * Returns the module's HomeBalanceApiService built on this Retrofit, passed through
   * checkNotNullFromProvides.
   */
  public static HomeBalanceApiService provideHomeBalanceApiService(NetworkModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideHomeBalanceApiService(retrofit));
  }
}
