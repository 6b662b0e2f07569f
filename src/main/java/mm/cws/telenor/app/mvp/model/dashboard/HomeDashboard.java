package mm.cws.telenor.app.mvp.model.dashboard;

/**
 * The body of GET dashboard: {"data": {"attributes": {...}, "appSettings": {...}}}; kept in memory
 * by AppDataManager until its expiry.
 */
public class HomeDashboard {

    private HomeDashboardData data;

    public HomeDashboardData getData() {
        return data;
    }

    public void setData(HomeDashboardData data) {
        this.data = data;
    }
}
