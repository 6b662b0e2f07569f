package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.star.data.StarApiService;

import retrofit2.Retrofit;

public final class StarApiServiceProvider {
  /**
   * Returns the module's StarApiService built on this Retrofit, passed through checkNotNullFromProvides.
   */
  public static StarApiService provideStarApiService(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideStarApiService(retrofit));
  }
}
