package mm.cws.telenor.app.mvp.view.telenorzay;

/**
 * HiltFragmentBaseA.injectOnce calls this once, for its ZayDetailsFragment subclass.
 */
public interface FragmentInjector {
    void inject(ZayDetailsFragment zayDetailsFragment);
}
