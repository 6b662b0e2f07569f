/*
 * Image reference for the insurance screens: a link plus two density variants, read from the "3x"
 * and "2x" keys.
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("link")
    private String mLink;
    @SerializedName("3x")
    private String m3X;
    @SerializedName("2x")
    private String mX;


    public String getLink() {
        return mLink;
    }

    public String getM3X() {
        return m3X;
    }

    public String getX() {
        return mX;
    }

    public void setLink(String link) {
        mLink = link;
    }

    /**
     * setX writes the "2x" value. The "3x" value has no setter and comes only from parsing.
     */
    public void setX(String x) {
        mX = x;
    }
}
