/*
 * Supplies the Interceptor that NetworkModule builds from an AppDataManager, which is the type
 * CertifiedHttpClientProvider takes as headerInterceptor; a null result throws.
 */
package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;


import okhttp3.Interceptor;

import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class InterceptorProvider {
  public static Interceptor provideInterceptor(NetworkModule module, AppDataManager appDataManager) {
    return Preconditions.checkNotNullFromProvides(module.provideInterceptor(appDataManager));
  }
}
