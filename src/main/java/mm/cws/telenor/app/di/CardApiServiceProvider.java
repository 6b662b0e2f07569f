package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import mm.cws.telenor.app.card.data.CardApiService;

import retrofit2.Retrofit;

public final class CardApiServiceProvider {
  /**
   * Returns the module's CardApiService built on this Retrofit, passed through checkNotNullFromProvides.
   */
  public static CardApiService provideCardApiService(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCardApiService(retrofit));
  }
}
