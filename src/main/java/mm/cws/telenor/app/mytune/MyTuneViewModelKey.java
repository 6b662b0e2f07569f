package mm.cws.telenor.app.mytune;

import e.b.c_2;

import f.a.a;

/**
 * Statically retrieves the String key for
 * {@link mm.cws.telenor.app.mytune.MyTuneViewModel}, taken from its class name.
 */
public final class MyTuneViewModelKey implements a {

  /**
   * Returns the String key for {@link
   * mm.cws.telenor.app.mytune.MyTuneViewModel}.
   */
  public static String getClassKey() {
    // Derived from the name string, so the key changes whenever that name changes.
    return c_2.c(MyTuneViewModelName.getClassName());
  }
}
