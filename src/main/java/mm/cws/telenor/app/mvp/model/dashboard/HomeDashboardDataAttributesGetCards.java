/*
 * Describes one dashboard card as Gson reads it: a title, a link, a featured flag and an Image
 * that holds URLs for two screen densities, keyed 2x and 3x in the JSON.
 */
package mm.cws.telenor.app.mvp.model.dashboard;

import com.google.gson.annotations.SerializedName;

public class HomeDashboardDataAttributesGetCards {
    private String title;
    private String link;
    private Integer featured;

    private Image image;

    /**
     * The keys 2x and 3x cannot be Java field names, so SerializedName maps them onto img2x and
     * img3x.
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

    public Integer getFeatured() {
        return featured;
    }

    public Image getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the title field, which setText also writes.
     */
    public String getText() {
        return title;
    }

    public void setFeatured(Integer featured) {
        this.featured = featured;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String title) {
        this.title = title;
    }

    private Integer link_in_app;
}
