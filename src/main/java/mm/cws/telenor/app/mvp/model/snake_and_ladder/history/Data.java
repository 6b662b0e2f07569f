/*
 * Wraps the history payload: the list of Attribute entries plus count, type and responseLanguage,
 * each filled by Gson from the matching key. SNLHistory holds one of these under its data key.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.history;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {
    @SerializedName("attribute")
    private ArrayList<Attribute> mAttribute;
    /**
     * Boxed Integer, so a missing count stays null and unboxing it to int throws a
     * NullPointerException; nothing here checks it against the list size.
     */
    @SerializedName("count")
    private Integer mCount;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    @SerializedName("type")
    private String mType;

    public ArrayList<Attribute> getAttribute() {
        return mAttribute;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setAttribute(ArrayList<Attribute> attribute) {
        mAttribute = attribute;
    }

    public void setCount(Integer count) {
        mCount = count;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }


}
