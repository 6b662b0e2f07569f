/*
 * Holds one history entry as three strings that Gson maps from the keys title, desc and winTime;
 * an absent key leaves its field null.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.history;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("desc")
    private String mDesc;
    /**
     * Stays a plain string, and nothing here parses it as a time.
     */
    @SerializedName("winTime")
    private String mWinTime;


    public String getDesc() {
        return mDesc;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getWinTime() {
        return mWinTime;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setWinTime(String winTime) {
        mWinTime = winTime;
    }
}
