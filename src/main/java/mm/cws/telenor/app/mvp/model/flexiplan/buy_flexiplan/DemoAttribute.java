/*
 * Innermost object of the purchase reply. It holds the text shown after a buy (title and message),
 * an optional GamePopup, and three numeric fields: status, delay and request id.
 */
package mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.dashboard.GamePopup;

public class DemoAttribute {
    @SerializedName("message")
    private String mMessage;
    /**
     * Boxed Integer, so a missing key leaves null, and unboxing it without a check throws
     * NullPointerException; the same holds for mStatus and mDelay.
     */
    @SerializedName("requestId")
    private Integer mRequestId;

    public GamePopup getGamePopup() {
        return gamePopup;
    }

    public void setGamePopup(GamePopup gamePopup) {
        this.gamePopup = gamePopup;
    }

    /**
     * Declared after its accessors, but Gson binds every field by its annotation, so field order
     * has no effect on parsing.
     */
    @SerializedName("gamePopup")
    private GamePopup gamePopup;
    @SerializedName("title")
    private String mTitle;

    @SerializedName("status")
    private Integer mStatus;
    @SerializedName("delay")
    private Integer mDelay;

    public Integer getDelay() {
        return mDelay;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * The getter keeps the m prefix in its name (getmStatus), and there is no setter for this
     * field.
     */
    public Integer getmStatus() {
        return mStatus;
    }

    public Integer getRequestId() {
        return mRequestId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDelay(Integer delay) {
        mDelay = delay;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setRequestId(Integer requestId) {
        mRequestId = requestId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
