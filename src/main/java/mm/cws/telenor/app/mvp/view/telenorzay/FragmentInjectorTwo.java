package mm.cws.telenor.app.mvp.view.telenorzay;

/**
 * HiltFragmentBaseB.injectOnce calls this once, for its TelenorZayFragment subclass.
 */
public interface FragmentInjectorTwo {
    void inject(TelenorZayFragment telenorZayFragment);
}
