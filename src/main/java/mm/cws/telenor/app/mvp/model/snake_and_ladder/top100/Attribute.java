/*
 * One row of the top-100 list, with name, ranking, profileImage and desc mapped by Gson from keys
 * of the same names and left null when a key is missing.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.top100;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    @SerializedName("name")
    private String mName;
    /**
     * Boxed Integer, so an absent ranking reads as null rather than 0 and must be checked before
     * unboxing.
     */
    @SerializedName("ranking")
    private Integer mRanking;
    @SerializedName("profileImage")
    private String mProfileImage;
    @SerializedName("desc")
    private String mDesc;

    public String getDesc() {
        return mDesc;
    }

    public String getName() {
        return mName;
    }

    public String getProfileImage() {
        return mProfileImage;
    }

    public Integer getRanking() {
        return mRanking;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProfileImage(String profileImage) {
        mProfileImage = profileImage;
    }

    public void setRanking(Integer ranking) {
        mRanking = ranking;
    }


}
