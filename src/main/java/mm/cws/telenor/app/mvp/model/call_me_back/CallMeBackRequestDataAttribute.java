/*
 * Gson maps title and message from keys of the same names; both are plain strings with no default,
 * so either one is null when the reply leaves it out.
 */
package mm.cws.telenor.app.mvp.model.call_me_back;

import com.google.gson.annotations.SerializedName;

/**
 * Result text of a call-me-back request.
 */
public class CallMeBackRequestDataAttribute {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
