package mm.cws.telenor.app.mvp.view.classroom;

/**
 * Called once per fragment instance, from HiltTelenorClassroomFragment.inject().
 */
public interface TelenorClassroomFragmentInjector {
    void injectTarget(TelenorClassroomFragment fragment);
}
