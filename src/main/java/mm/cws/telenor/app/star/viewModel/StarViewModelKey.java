/*
 * Supplies the fully qualified name of StarViewModel as a string key, through the static provide()
 * or the Provider get().
 */
package mm.cws.telenor.app.star.viewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarViewModelKey implements Provider<String> {
  /**
   * The key under which StarViewModel is registered.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("mm.cws.telenor.app.star.viewModel.StarViewModel");
  }

  @Override
  public String get() {
    return provide();
  }
}
