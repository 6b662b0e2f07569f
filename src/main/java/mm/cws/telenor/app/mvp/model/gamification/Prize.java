/*
 * One prize entry as Gson reads it. When a key is absent the initial values stay, so name and
 * images default to empty and counts to zero; an explicit null still replaces them.
 */
package mm.cws.telenor.app.mvp.model.gamification;

import com.google.gson.annotations.SerializedName;

public class Prize {

    @SerializedName("prizeId")
    public Integer prize_id;
    public String name = "";
    public Integer stock = 0;
    @SerializedName("image2x")
    public String image_2x = "";
    @SerializedName("image3x")
    public String image_3x = "";
    public String offerDetails;

    public Integer winCount = 0;
    public Integer usedCoupon = 0;
    public Integer coupon = 0;
}
