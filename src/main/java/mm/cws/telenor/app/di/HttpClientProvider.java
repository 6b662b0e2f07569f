/*
 * Supplies the OkHttpClient that NetworkModule builds without inputs; GsonRetrofitProvider and
 * CertifiedHttpClientProvider both accept an OkHttpClient, and a null client throws.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import okhttp3.OkHttpClient;

public final class HttpClientProvider {
  /**
   * Returns the module's OkHttpClient, passed through checkNotNullFromProvides.
   */
  public static OkHttpClient provideHttpClient(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient());
  }
}
