/*
 * GsonRetrofitProvider takes a GsonConverterFactory like this one, together with an OkHttpClient,
 * to build a Retrofit; a null factory throws NullPointerException.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryProvider {
  /**
   * Returns the module's provideGsonConverterFactory result through checkNotNullFromProvides.
   */
  public static GsonConverterFactory provideGsonConverterFactory(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGsonConverterFactory());
  }
}
