/*
 * Current state of one service, read from the keys enabled and serviceName; the key here is
 * enabled, while the service settings Attribute reads enable.
 */
package mm.cws.telenor.app.mvp.model.account.service_settings_status;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("enabled")
    private Integer mEnabled;
    @SerializedName("serviceName")
    private String mServiceName;

    public Integer getEnabled() {
        return mEnabled;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setEnabled(Integer enabled) {
        mEnabled = enabled;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

}
