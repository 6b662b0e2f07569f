/*
 * Error response body whose message key holds a nested ErrorMessage object rather than a plain
 * string.
 */
package mm.cws.telenor.app.mvp.model.error_body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorBody implements Serializable {

    @SerializedName("message")
    private ErrorMessage message;

    public ErrorMessage getMessage() {
        return message;
    }

}
