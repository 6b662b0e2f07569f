/*
 * Holds one postpaid plan as read from the reply, with getters only and no setters.
 */
package mm.cws.telenor.app.mvp.model.shop.postpaid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One postpaid plan: name, the recommended / requested flags (1 = set), the header text shown
 * with a flag, and its detail lines.
 */
public class ShopPostpaidDataAttribute {

    /**
     * A primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("planName")
    private String planName;

    /**
     * A boxed Integer, so a missing flag is null, which is distinct from 0. A check such as
     * getIsRecomended() == 1 must handle null first, because unboxing null throws
     * NullPointerException.
     */
    @SerializedName("isRecomended")
    private Integer isRecomended;

    /**
     * Follows the same null rule as isRecomended.
     */
    @SerializedName("isRequested")
    private Integer isRequested;

    @SerializedName("headerMessage")
    private String headerMessage;

    @SerializedName("planDetail")
    private List<ShopPostpaidDataAttributePlanDetail> planDetail;

    public int getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public Integer getIsRecomended() {
        return isRecomended;
    }

    public Integer getIsRequested() {
        return isRequested;
    }

    public String getHeaderMessage() {
        return headerMessage;
    }

    public List<ShopPostpaidDataAttributePlanDetail> getPlanDetail() {
        return planDetail;
    }
}
