package mm.cws.telenor.app.mytune.details;

/**
 * This contains mechanisms for getting the fully qualified name of the ViewModel class.
 */
public final class SongDetailsViewModelName {
  public static String getViewModelName() {
    // This literal must equal SongDetailsViewModel's fully qualified name. Moving or renaming that
    // class does not update it.
    return "mm.cws.telenor.app.mytune.details.SongDetailsViewModel";
  }
}
