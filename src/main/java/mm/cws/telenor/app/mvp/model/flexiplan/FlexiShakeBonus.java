/*
 * Gson model for one shake bonus entry. It holds an Integer from/to pair, a value string, and four
 * strings keyed leftDown, leftUp, rightDown and rightUp.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

public class FlexiShakeBonus {
    /**
     * from and to are boxed and may be null. This class does not enforce any order between them,
     * so any range check belongs to the caller.
     */
    @SerializedName("from")
    private Integer mFrom;

    @SerializedName("value")
    private String mValue;

    public String getLeftDown() {
        return leftDown;
    }

    public String getLeftUp() {
        return leftUp;
    }

    public String getRightDown() {
        return rightDown;
    }

    public String getRightUp() {
        return rightUp;
    }

    /**
     * The four corner strings have getters only. They get values solely from deserialization.
     */
    @SerializedName("leftDown")
    private String leftDown;

    @SerializedName("leftUp")
    private String leftUp;

    @SerializedName("rightDown")
    private String rightDown;

    @SerializedName("rightUp")
    private String rightUp;

    public Integer getTo() {
        return mTo;
    }

    @SerializedName("to")
    private Integer mTo;

    public Integer getFrom() {
        return mFrom;
    }

    public String getValue() {
        return mValue;
    }

    public void setFrom(Integer mFrom) {
        this.mFrom = mFrom;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    public void setTo(Integer mTo) {
        this.mTo = mTo;
    }
}
