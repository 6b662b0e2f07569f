package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;

import f.a.a;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements a {
  /**
   * Returns the module's OkHttpClient, passed through Preconditions.c.
   */
  public static OkHttpClient provideHttpClient(NetworkModule module) {
    return Preconditions.c(module.provideOkHttpClient());
  }
}
