/*
 * Describes one favourite tile on the dashboard as Gson reads it: a title, a description, a link
 * and an Image with URLs for 2x and 3x screens.
 */
package mm.cws.telenor.app.mvp.model.dashboard;

import com.google.gson.annotations.SerializedName;

public class HomeDashboardDataAttributesGetMyFavorites {
    private String title;
    private String description;
    private String link;

    private Image image;

    public String getDescription() {
        return description;
    }

    /**
     * Uses the same 2x and 3x key mapping as the other dashboard tile classes.
     */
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

    public Image getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the title field, while the description has its own getter.
     */
    public String getText() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String title) {
        this.title = title;
    }
}
