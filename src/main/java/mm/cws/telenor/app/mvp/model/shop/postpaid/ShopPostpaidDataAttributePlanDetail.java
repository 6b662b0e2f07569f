package mm.cws.telenor.app.mvp.model.shop.postpaid;

import com.google.gson.annotations.SerializedName;

/**
 * One detail line of a postpaid plan: its type (picks the icon), volume and label.
 */
public class ShopPostpaidDataAttributePlanDetail {

    @SerializedName("type")
    private String type;

    @SerializedName("volume")
    private String volume;

    @SerializedName("label")
    private String label;

    public String getType() {
        return type;
    }

    public String getVolume() {
        return volume;
    }

    public String getLabel() {
        return label;
    }
}
