/*
 * Supplies, as a Provider, the name under which HomeViewModel is registered, taken from
 * HomeViewModelName.
 */
package mm.cws.telenor.app.home;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeViewModelKey implements Provider<String> {
  /**
   * The key under which HomeViewModel is registered.
   */
  public static String HomeViewModel() {
    // Dagger's precondition throws if the name comes back null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(HomeViewModelName.getViewModelName());
  }

  @Override
  public String get() {
    return HomeViewModel();
  }
}
