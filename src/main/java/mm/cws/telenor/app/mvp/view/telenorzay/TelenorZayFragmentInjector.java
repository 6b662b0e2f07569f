package mm.cws.telenor.app.mvp.view.telenorzay;

/**
 * HiltTelenorZayFragment.inject calls this once, for its TelenorZayFragment subclass.
 */
public interface TelenorZayFragmentInjector {
    void inject(TelenorZayFragment telenorZayFragment);
}
