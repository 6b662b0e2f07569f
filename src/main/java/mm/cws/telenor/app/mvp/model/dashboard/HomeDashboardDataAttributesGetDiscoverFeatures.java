/*
 * Describes one discover-feature tile on the dashboard: a title, a link, an Image with 2x and 3x
 * URLs, an optional consent pop-up for charging and an external flag.
 */
package mm.cws.telenor.app.mvp.model.dashboard;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.ConsentPopUpForCharging;

public class HomeDashboardDataAttributesGetDiscoverFeatures {
    private String title;
    private String link;
    /**
     * Null when the JSON carries no consentPopUpForCharging block.
     */
    private ConsentPopUpForCharging consentPopUpForCharging;
    /**
     * Starts at 0 and keeps that value when the JSON omits the key, so getIsExternal does not
     * return null in that case. An explicit null in the JSON still overwrites it.
     */
    private Integer is_external=0;

    private Image image;

    public class Image {
        @SerializedName("2x")
        private String img2x;
        @SerializedName("3x")
        private String img3x;

        public String getImg2x() {
            return img2x;
        }

        public String getImg3x() {
            return img3x;
        }
    }


    public ConsentPopUpForCharging getConsentPopUpForCharging() {
        return consentPopUpForCharging;
    }

    public Image getImage() {
        return image;
    }

    public Integer getIsExternal() {
        return is_external;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return title;
    }

    public void setIsExternal(Integer is_external) {
        this.is_external = is_external;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String title) {
        this.title = title;
    }
}
