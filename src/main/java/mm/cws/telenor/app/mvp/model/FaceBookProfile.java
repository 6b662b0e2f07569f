package mm.cws.telenor.app.mvp.model;

/**
 * Body of PUT facebook-update: the linked Facebook e-mail and profile picture. An empty picture
 * removes the link.
 */
public class FaceBookProfile {

    private FbData fb_data = new FbData();

    public FbData getFb_data() {
        return fb_data;
    }

    public static class FbData {
        private String fb_email;
        private String fb_profile_picture;

        public String getFb_email() {
            return fb_email;
        }

        public void setFb_email(String fb_email) {
            this.fb_email = fb_email;
        }

        public String getFb_profile_picture() {
            return fb_profile_picture;
        }

        public void setFb_profile_picture(String fb_profile_picture) {
            this.fb_profile_picture = fb_profile_picture;
        }
    }
}
