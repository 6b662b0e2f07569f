package mm.cws.telenor.app.mytune;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Statically retrieves the String key for
 * {@link mm.cws.telenor.app.mytune.MyTuneViewModel}, taken from its class name.
 */
public final class MyTuneViewModelKey implements Provider<String> {

  /**
   * Returns the String key for {@link
   * mm.cws.telenor.app.mytune.MyTuneViewModel}.
   */
  public static String getClassKey() {
    // Derived from the name string, so the key changes whenever that name changes.
    return Preconditions.checkNotNullFromProvides(MyTuneViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getClassKey();
  }
}
