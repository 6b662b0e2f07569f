package mm.cws.telenor.app.mvp.view;

/**
 * Implemented by objects that take a BaseDashboardFragment reference.
 */
public interface BaseFragmentListener {
    void bindFragment(BaseDashboardFragment fragment);
}
