/*
 * Body of the top-100 response: Gson fills the ranked Attribute list, one CurrentUserPosition
 * object, and the type and responseLanguage strings. Top100 nests it under data, so a reader goes
 * from Top100 to Data and then to either the list or the single position.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.top100;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {
    @SerializedName("currentUserPosition")
    private CurrentUserPosition mCurrentUserPosition;
    @SerializedName("type")
    private String mType;
    /**
     * Rows keep the order of the JSON array; nothing here sorts them by ranking.
     */
    @SerializedName("attribute")
    private ArrayList<Attribute> mAttribute;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;

    public ArrayList<Attribute> getAttribute() {
        return mAttribute;
    }

    public CurrentUserPosition getCurrentUserPosition() {
        return mCurrentUserPosition;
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

    public void setCurrentUserPosition(CurrentUserPosition currentUserPosition) {
        mCurrentUserPosition = currentUserPosition;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }


}
