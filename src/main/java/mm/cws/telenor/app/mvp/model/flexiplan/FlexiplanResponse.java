/*
 * Gson model holding two string-keyed maps: details, whose values are DetailsData, and enabled,
 * whose values are EnabledData. It also holds the map object.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class FlexiplanResponse {
    @SerializedName("details")
    private HashMap<String,DetailsData> mDetails;

    @SerializedName("enabled")
    private HashMap<String,EnabledData> mEnabled;

    /**
     * Map here is this package's own class, not java.util.Map. That is why only java.util.HashMap
     * is imported.
     */
    @SerializedName("map")
    private Map mMap;

    public HashMap<String, DetailsData> getmDetails() {
        return mDetails;
    }

    /**
     * enabled has a getter but no setter, so only deserialization fills it.
     */
    public HashMap<String, EnabledData> getmEnabled() {
        return mEnabled;
    }

    public Map getmMap() {
        return mMap;
    }

    public void setmDetails(HashMap<String, DetailsData> details) {
        this.mDetails = details;
    }

    public void setmMap(Map map) {
        this.mMap = map;
    }
}
