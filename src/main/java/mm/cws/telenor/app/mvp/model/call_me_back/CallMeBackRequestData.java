/*
 * Gson wrapper around the attribute key of the call-me-back reply; getAttribute() returns null
 * when the server sent no attribute object.
 */
package mm.cws.telenor.app.mvp.model.call_me_back;

import com.google.gson.annotations.SerializedName;

/**
 * Payload under data.
 */
public class CallMeBackRequestData {

    @SerializedName("attribute")
    private CallMeBackRequestDataAttribute attribute;

    public CallMeBackRequestDataAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(CallMeBackRequestDataAttribute attribute) {
        this.attribute = attribute;
    }
}
