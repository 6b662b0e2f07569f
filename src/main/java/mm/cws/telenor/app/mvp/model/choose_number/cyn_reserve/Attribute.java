/*
 * Holds the result of a number reservation as shown to the user: a title, a message and a numeric
 * status code, each read from the JSON key of the same name.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_reserve;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("statusCode")
    private Long mStatusCode;
    @SerializedName("title")
    private String mTitle;

    public String getMessage() {
        return mMessage;
    }

    public Long getStatusCode() {
        return mStatusCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setStatusCode(Long mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

}
