package mm.cws.telenor.app.mvp.view.classroom2;

/**
 * Called once per fragment instance, from HiltFragmentBaseTwo.inject().
 */
public interface FragmentInjectorTwo {
    void injectTarget(TelenorClassroomFragment fragment);
}
