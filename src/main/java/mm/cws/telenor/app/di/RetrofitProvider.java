/*
 * Supplies the Retrofit that NetworkModule's provideRetrofitWithClient derives from an existing
 * Retrofit and an OkHttpClient; a null result throws NullPointerException.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider {
  public static Retrofit provideRetrofit(NetworkModule module, Retrofit retrofit,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitWithClient(retrofit, okHttpClient));
  }
}
