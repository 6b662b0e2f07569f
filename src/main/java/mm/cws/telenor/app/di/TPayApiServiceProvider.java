package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.tpay.data.TPayApiService;

import retrofit2.Retrofit;

public final class TPayApiServiceProvider {
  /**
   * Returns the module's TPayApiService built on this Retrofit, passed through checkNotNullFromProvides.
   */
  public static TPayApiService provideTPayApiService(NetworkModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideTPayApiService(retrofit));
  }
}
