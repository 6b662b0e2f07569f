/*
 * Gson model for the header image: a link plus strings under the keys 2x and 3x. Only the link has
 * a setter, so the 2x and 3x values come only from deserialization.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

public class FlexiplanTopImage {
    @SerializedName("link")
    private String mLink;

    @SerializedName("2x")
    private String m2X;

    @SerializedName("3x")
    private String m3X;

    public String getLink() {
        return mLink;
    }

    public String getM2X() {
        return m2X;
    }

    public String getM3X() {
        return m3X;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }
}
