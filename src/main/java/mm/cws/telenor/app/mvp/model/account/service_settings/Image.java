/*
 * Two icon strings for one service, keyed icon2x and icon3x in the JSON; the caller picks the one
 * it needs.
 */
package mm.cws.telenor.app.mvp.model.account.service_settings;

import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("icon2x")
    private String mIcon2x;
    @SerializedName("icon3x")
    private String mIcon3x;

    public String getIcon2x() {
        return mIcon2x;
    }

    public String getIcon3x() {
        return mIcon3x;
    }

    public void setIcon2x(String icon2x) {
        mIcon2x = icon2x;
    }

    public void setIcon3x(String icon3x) {
        mIcon3x = icon3x;
    }

}
