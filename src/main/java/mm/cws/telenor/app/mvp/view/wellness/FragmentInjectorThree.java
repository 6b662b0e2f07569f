package mm.cws.telenor.app.mvp.view.wellness;

/**
 * Called once per fragment instance, from HiltFragmentBaseThree.inject().
 */
public interface FragmentInjectorThree {
    void injectTarget(TelenorWellnessFragment fragment);
}
