/*
 * Inner part of an error response, holding the readable text under its own message key.
 */
package mm.cws.telenor.app.mvp.model.error_body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorMessage implements Serializable {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

}
