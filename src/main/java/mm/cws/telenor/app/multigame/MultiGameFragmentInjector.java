package mm.cws.telenor.app.multigame;

/**
 * BaseMultiGameFragment.inject casts generatedComponent() to this before injecting.
 */
public interface MultiGameFragmentInjector {
    void inject(MultiGameFragment fragment);
}
