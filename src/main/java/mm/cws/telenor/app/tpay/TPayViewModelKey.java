/*
 * Supplies the fully qualified name of TPayViewModel as a string key, through the static provide()
 * or the Provider get().
 */
package mm.cws.telenor.app.tpay;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TPayViewModelKey implements Provider<String> {
  /**
   * The key under which TPayViewModel is registered.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("mm.cws.telenor.app.tpay.TPayViewModel");
  }

  @Override
  public String get() {
    return provide();
  }
}
