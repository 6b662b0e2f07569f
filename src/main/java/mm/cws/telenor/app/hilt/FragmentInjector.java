package mm.cws.telenor.app.hilt;

/**
 * HiltTransHistoryFragment.inject casts N()'s result to this type before calling it.
 */
public interface FragmentInjector {
    void inject(TransHistoryFragment fragment);
}
