package mm.cws.telenor.app.mvp.view;

/**
 * Implemented by objects that take a BaseDashboardFragment reference.
 */
public interface BaseDashboardFragmentInjector {
    void bindFragment(BaseDashboardFragment fragment);
}
