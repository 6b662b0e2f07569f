/*
 * Supplies the fully qualified name of StarStatusViewModel as a string key, statically through
 * provide() and as a Provider through get().
 */
package mm.cws.telenor.app.star.viewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarStatusViewModelKey implements Provider<String> {
  /**
   * The key under which StarStatusViewModel is registered.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("mm.cws.telenor.app.star.viewModel.StarStatusViewModel");
  }

  @Override
  public String get() {
    return provide();
  }
}
