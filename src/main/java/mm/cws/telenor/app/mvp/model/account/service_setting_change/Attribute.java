/*
 * Serializable message and title pair that Gson fills from the annotated keys, carried inside the
 * Data of a service setting change reply.
 */
package mm.cws.telenor.app.mvp.model.account.service_setting_change;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attribute implements Serializable {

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
