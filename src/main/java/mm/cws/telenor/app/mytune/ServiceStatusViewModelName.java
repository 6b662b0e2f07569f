package mm.cws.telenor.app.mytune;

/**
 * Statically retrieves the String name of the
 * {@link mm.cws.telenor.app.mytune.ServiceStatusViewModel}.
 */
public final class ServiceStatusViewModelName {
  /**
   * Returns the String name of the {@link
   * mm.cws.telenor.app.mytune.ServiceStatusViewModel}.
   */
  public static String getClassName() {
    // Must equal the view model's fully qualified name, because the matching key is built from it.
    return "mm.cws.telenor.app.mytune.ServiceStatusViewModel";
  }
}
