package mm.cws.telenor.app.mvp.model.flexiplan;

import d.d.c.y.c_2;

/**
 * Middle layer, reached as Flexiplan.getData().getAttribute(). Each getter returns null until its
 * field is set.
 */
public class Data {
    public Attribute getAttribute() {
        return mAttribute;
    }

    @c_2("attribute")
    private Attribute mAttribute;

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    @c_2("responseLanguage")
    private String mResponseLanguage;

    public String getType() {
        return mType;
    }

    @c_2("type")
    private String mType;

    public void setAttribute(Attribute mAttribute) {
        this.mAttribute = mAttribute;
    }

    public void setResponseLanguage(String mResponseLanguage) {
        this.mResponseLanguage = mResponseLanguage;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
