package mm.cws.telenor.app.mvp.view.wellness;

/**
 * Called once per fragment instance, from HiltTelenorWellnessFragment.inject().
 */
public interface TelenorWellnessFragmentInjector {
    void injectTarget(TelenorWellnessFragment fragment);
}
