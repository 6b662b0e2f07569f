/*
 * Serializable image pair for a card, parsed by Gson from the "2x" and "3x" keys and settable
 * afterwards. The fixed serialVersionUID keeps Java-serialized copies readable as long as the
 * fields stay compatible.
 */
package mm.cws.telenor.app.mvp.model.home.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class GetCardsReDesignGetCardsReDesignDataImage implements Serializable {
    @SerializedName("3x")

    private String img2x;
    @SerializedName("2x")
    private String img3x;
    private final static long serialVersionUID = 3541760588522319322L;

    public String getImg2x() {
        return img2x;
    }

    public String getImg3x() {
        return img3x;
    }

    public void setImg2x(String img2x) {
        this.img2x = img2x;
    }

    public void setImg3x(String img3x) {
        this.img3x = img3x;
    }
}
