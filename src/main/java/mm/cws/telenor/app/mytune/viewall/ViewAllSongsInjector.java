package mm.cws.telenor.app.mytune.viewall;

/**
 * ViewAllSongsBaseFragment casts the result of generatedComponent() to this type before passing the fragment in.
 */
public interface ViewAllSongsInjector {
    void inject(ViewAllSongsFragment viewAllSongsFragment);
}
