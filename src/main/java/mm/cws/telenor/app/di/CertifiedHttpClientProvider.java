package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;

import f.a.a;

import h.u;

import okhttp3.OkHttpClient;

public final class CertifiedHttpClientProvider implements a {
  /**
   * Returns the client from addTokenInterceptor, given the base client and headerInterceptor.
   */
  public static OkHttpClient provideCertifiedHttpClient(NetworkModule module, OkHttpClient okHttpClient,
      u headerInterceptor) {
    return Preconditions.c(module.addTokenInterceptor(okHttpClient, headerInterceptor));
  }
}
