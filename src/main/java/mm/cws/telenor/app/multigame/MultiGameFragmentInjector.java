package mm.cws.telenor.app.multigame;

/**
 * BaseMultiGameFragment.inject casts N() to this before injecting.
 */
public interface MultiGameFragmentInjector {
    void inject(MultiGameFragment fragment);
}
