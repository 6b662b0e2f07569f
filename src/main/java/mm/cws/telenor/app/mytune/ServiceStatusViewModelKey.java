package mm.cws.telenor.app.mytune;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Statically retrieves the String key for
 * {@link mm.cws.telenor.app.mytune.ServiceStatusViewModel}, taken from its class name.
 */
public final class ServiceStatusViewModelKey implements Provider<String> {

  /**
   * Returns the String key for {@link
   * mm.cws.telenor.app.mytune.ServiceStatusViewModel}.
   */
  public static String getClassKey() {
    // Derived from the name string, so the key changes whenever that name is edited.
    return Preconditions.checkNotNullFromProvides(ServiceStatusViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getClassKey();
  }
}
