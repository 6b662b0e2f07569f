package mm.cws.telenor.app.mvp.view.classroom;

/**
 * Called once per fragment instance, from HiltFragmentBase.inject().
 */
public interface FragmentInjector {
    void injectTarget(TelenorClassroomFragment fragment);
}
