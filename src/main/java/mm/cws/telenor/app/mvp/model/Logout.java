package mm.cws.telenor.app.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET oauth/mytm/logout. MenuPresenter reads only the status code, never the body.
 */
public class Logout {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
