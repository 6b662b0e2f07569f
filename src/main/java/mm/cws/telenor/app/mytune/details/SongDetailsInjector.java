package mm.cws.telenor.app.mytune.details;

/**
 * Injects the dependencies of a {@link SongDetailsDialogFragment}.
 */
public interface SongDetailsInjector {
  /**
   * Called from HiltSongDetailsDialogFragment.injectIfNeeded at most once per fragment instance.
   */
  void inject(SongDetailsDialogFragment fragment);
}
