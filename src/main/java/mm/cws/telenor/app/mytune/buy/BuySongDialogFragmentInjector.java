package mm.cws.telenor.app.mytune.buy;

/**
 * The object returned by generatedComponent() is cast to this type in HiltBuySongDialogFragment.injectFragment.
 */
public interface BuySongDialogFragmentInjector {
    void inject(BuySongDialogFragment injectee);
}
