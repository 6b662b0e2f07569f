/*
 * Title and description text for a consent popup, bound by Gson to keys of the same names.
 */
package mm.cws.telenor.app.mvp.model.home.cards;

import com.google.gson.annotations.SerializedName;

public class ConsentPopUpForCharging {
    @SerializedName("description")
    public String description;

    @SerializedName("title")
    public String title;
}
