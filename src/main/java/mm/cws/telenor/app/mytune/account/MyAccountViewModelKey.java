package mm.cws.telenor.app.mytune.account;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Statically retrieves the String key for
 * {@link mm.cws.telenor.app.mytune.account.MyAccountViewModel}, taken from its class name.
 */
public final class MyAccountViewModelKey implements Provider<String> {

  /**
   * Returns the String key for {@link
   * mm.cws.telenor.app.mytune.account.MyAccountViewModel}.
   */
  public static String getClassKey() {
    // Derived from the name string, so moving or renaming the view model changes this key.
    return Preconditions.checkNotNullFromProvides(MyAccountViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getClassKey();
  }
}
