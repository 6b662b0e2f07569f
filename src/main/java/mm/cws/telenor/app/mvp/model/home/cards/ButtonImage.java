/*
 * Read-only pair of button image strings. Gson parses them from the JSON keys "2x" and "3x", and
 * the class has no setters.
 */
package mm.cws.telenor.app.mvp.model.home.cards;

import com.google.gson.annotations.SerializedName;

public class ButtonImage {
    @SerializedName("2x")
    private String image2x;

    public String getImage2x() {
        return image2x;
    }

    public String getImage3x() {
        return image3x;
    }

    @SerializedName("3x")
    private String image3x;


}
