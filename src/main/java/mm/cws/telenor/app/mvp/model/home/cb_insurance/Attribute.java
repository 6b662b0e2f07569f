/*
 * Top of the insurance payload. It holds a page title, an Integer status, and both display
 * variants, Active and InActive, parsed from "active" and "inActive".
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    @SerializedName("inActive")
    private InActive mInActive;
    @SerializedName("active")
    private Active mActive;
    @SerializedName("pageTitle")
    private String mPageTitle;
    /**
     * Boxed, so a missing "status" key gives null; check for null before unboxing.
     */
    @SerializedName("status")
    private Integer mStatus;

    public InActive getInActive() {
        return mInActive;
    }

    public Active getActive() {
        return mActive;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public Integer getStatus() {
        return mStatus;
    }
}
