package mm.cws.telenor.app.mvp.model.flexiplan;

import d.d.c.y.c_2;

/**
 * One bonus band. from and to are boxed bounds that stay null when unset, and value is text.
 * Nothing here says whether the bounds are inclusive.
 */
public class FlexiShakeBonus {
    @c_2("from")
    private Integer mFrom;

    @c_2("value")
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
     * The four corner strings have no link to the from and to bounds.
     */
    @c_2("leftDown")
    private String leftDown;

    @c_2("leftUp")
    private String leftUp;

    @c_2("rightDown")
    private String rightDown;

    @c_2("rightUp")
    private String rightUp;

    public Integer getTo() {
        return mTo;
    }

    @c_2("to")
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
