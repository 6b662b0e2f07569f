package mm.cws.telenor.app.mvp.model.home;

/**
 * The "data" object of HomeProfile.
 */
public class HomeProfileData {

    private HomeProfileDataAttributes attributes;

    public HomeProfileDataAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(HomeProfileDataAttributes attributes) {
        this.attributes = attributes;
    }
}
