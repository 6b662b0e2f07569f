package mm.cws.telenor.app.mvp.model.call_me_back;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST call-me-back; data.attribute holds the title and message to show.
 */
public class CallMeBackRequest {

    @SerializedName("data")
    private CallMeBackRequestData data;

    public CallMeBackRequestData getData() {
        return data;
    }

    public void setData(CallMeBackRequestData data) {
        this.data = data;
    }
}
