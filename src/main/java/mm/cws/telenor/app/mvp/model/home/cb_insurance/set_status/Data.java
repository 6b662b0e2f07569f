package mm.cws.telenor.app.mvp.model.home.cb_insurance.set_status;

import d.d.c.y.c_2;

/**
 * Every field is a String, so a missing key reads as null and callers must check before using it.
 */
public class Data {
    @c_2("responseLanguage")
    private String mResponseLanguage;

    @c_2("type")
    private String mType;

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }
}
