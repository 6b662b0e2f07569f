package mm.cws.telenor.app.hilt;

/**
 * HiltTransHistoryFragment.inject casts generatedComponent()'s result to this type before calling it.
 */
public interface TransHistoryFragmentInjector {
    void inject(TransHistoryFragment fragment);
}
