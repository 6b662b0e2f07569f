/*
 * Contract for objects that need a reference to DashboardMainActivity.
 */
package mm.cws.telenor.app.mvp.view;

public interface DashboardActivityListener {
    void bindActivity(DashboardMainActivity activity);
}
