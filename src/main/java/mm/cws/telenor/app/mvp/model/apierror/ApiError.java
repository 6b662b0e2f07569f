/*
 * Error reply from the API: a status and an Errors object read from JSON, plus a numeric code that
 * the caller sets.
 */
package mm.cws.telenor.app.mvp.model.apierror;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.data.model.Errors;

public class ApiError {

    /**
     * When Gson runs in expose-only mode, code is skipped in both directions, so it stays 0 until
     * setCode is called.
     */
    @Expose(deserialize = false, serialize = false)
    private int code;

    @Expose
    @SerializedName("errors")
    private Errors errors;

    @Expose
    @SerializedName("status")
    private String status;

    public int getCode() {
        return code;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
