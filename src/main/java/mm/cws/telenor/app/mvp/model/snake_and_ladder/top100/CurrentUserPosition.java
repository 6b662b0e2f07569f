/*
 * Carries one standalone position record, which Data holds under currentUserPosition apart from
 * its attribute list. It repeats the list rows' name, ranking, desc and profileImage keys and adds
 * a message string, all mapped by Gson and null when absent.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.top100;

import com.google.gson.annotations.SerializedName;

public class CurrentUserPosition {
    @SerializedName("name")
    private String mName;
    /**
     * Boxed, so a missing ranking is null and unboxing it throws a NullPointerException.
     */
    @SerializedName("ranking")
    private Integer mRanking;
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("profileImage")
    private String mProfileImage;
    @SerializedName("message")
    private String mMessage;

    public String getDesc() {
        return mDesc;
    }

    public String getMessage() {
        return mMessage;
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

    public void setMessage(String message) {
        mMessage = message;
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
