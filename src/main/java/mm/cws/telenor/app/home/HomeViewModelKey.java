package mm.cws.telenor.app.home;

import e.b.c_2;

import f.a.a;

public final class HomeViewModelKey implements a {
  /**
   * The key under which HomeViewModel is registered.
   */
  public static String HomeViewModel() {
    return c_2.c(HomeViewModelName.getViewModelName());
  }
}
