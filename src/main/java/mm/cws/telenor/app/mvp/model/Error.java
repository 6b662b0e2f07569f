/*
 * Carries one error message, read by Gson from the "message" key of an error JSON object.
 */
package mm.cws.telenor.app.mvp.model;

import com.google.gson.annotations.SerializedName;

public class Error {
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
