package mm.cws.telenor.app.mvp.model.home;

/**
 * The body of GET profile: {"data": {"attributes": {...}}}.
 */
public class HomeProfile {

    private HomeProfileData data;

    public HomeProfileData getData() {
        return data;
    }

    public void setData(HomeProfileData data) {
        this.data = data;
    }
}
