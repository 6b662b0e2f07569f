package mm.cws.telenor.app.di;

import dagger.internal.Preconditions;

import f.a.a;

import h.u;

import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class InterceptorProvider implements a {
  /**
   * Returns the module's provideInterceptor result for this AppDataManager, as type u.
   */
  public static u provideInterceptor(NetworkModule module, AppDataManager appDataManager) {
    return Preconditions.c(module.provideInterceptor(appDataManager));
  }
}
