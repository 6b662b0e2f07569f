/*
 * Supplies the OkHttpClient that NetworkModule's addTokenInterceptor returns for a base client and
 * a header Interceptor; a null result throws NullPointerException.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import okhttp3.Interceptor;

import okhttp3.OkHttpClient;

public final class CertifiedHttpClientProvider {
  public static OkHttpClient provideCertifiedHttpClient(NetworkModule module, OkHttpClient okHttpClient,
      Interceptor headerInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.addTokenInterceptor(okHttpClient, headerInterceptor));
  }
}
