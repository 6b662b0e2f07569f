package mm.cws.telenor.app.home;

/**
 * Returns the fully qualified name of HomeViewModel.
 */
public final class HomeViewModelName {
  public static String getViewModelName() {
    return "mm.cws.telenor.app.home.HomeViewModel";
  }
}
