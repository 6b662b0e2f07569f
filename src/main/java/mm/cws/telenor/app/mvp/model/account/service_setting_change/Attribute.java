package mm.cws.telenor.app.mvp.model.account.service_setting_change;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("title")
    private String mTitle;

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
