package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonRetrofitProvider {
  /**
   * Returns the Retrofit the module builds from this client and converter, passed through
   * checkNotNullFromProvides.
   */
  public static Retrofit provideGsonRetrofit(NetworkModule module, OkHttpClient okHttpClient,
      GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(okHttpClient, converterFactory));
  }
}
