package mm.cws.telenor.app.mvp.view.telenorzay;

/**
 * HiltZayDetailsFragment.inject calls this once, for its ZayDetailsFragment subclass.
 */
public interface ZayDetailsFragmentInjector {
    void inject(ZayDetailsFragment zayDetailsFragment);
}
