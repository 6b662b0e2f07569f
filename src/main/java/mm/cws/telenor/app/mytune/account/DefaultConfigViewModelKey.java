package mm.cws.telenor.app.mytune.account;

import e.b.c_2;

import f.a.a;

/**
 * Statically retrieves the String key for
 * {@link mm.cws.telenor.app.mytune.account.DefaultConfigViewModel}, taken from its class name.
 */
public final class DefaultConfigViewModelKey implements a {

  /**
   * Returns the String key for {@link
   * mm.cws.telenor.app.mytune.account.DefaultConfigViewModel}.
   */
  public static String getClassKey() {
    // Derived from the name string, so moving or renaming the view model changes this key as well.
    return c_2.c(DefaultConfigViewModelName.getClassName());
  }
}
