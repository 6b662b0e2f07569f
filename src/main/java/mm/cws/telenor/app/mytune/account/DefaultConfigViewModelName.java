package mm.cws.telenor.app.mytune.account;

/**
 * Statically retrieves the String name of the
 * {@link mm.cws.telenor.app.mytune.account.DefaultConfigViewModel}.
 */
public final class DefaultConfigViewModelName {
  /**
   * Returns the String name of the {@link
   * mm.cws.telenor.app.mytune.account.DefaultConfigViewModel}.
   */
  public static String getClassName() {
    // Must equal the view model's fully qualified name, because the matching key is built from it.
    return "mm.cws.telenor.app.mytune.account.DefaultConfigViewModel";
  }
}
