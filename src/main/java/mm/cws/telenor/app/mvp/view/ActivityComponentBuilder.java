/*
 * Contract the activity component is cast to so it can inject a BaseDashboardActivity.
 */
package mm.cws.telenor.app.mvp.view;

public interface ActivityComponentBuilder {
    void injectActivity(BaseDashboardActivity activity);
}
