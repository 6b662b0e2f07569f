package mm.cws.telenor.app.mvp.model.flexiplan;

import d.d.c.y.c_2;

import java.util.HashMap;

public class FlexiplanResponse {
    @c_2("details")
    private HashMap<String,DetailsData> mDetails;

    @c_2("enabled")
    private HashMap<String,EnabledData> mEnabled;

    /**
     * This Map is the package's own class, not java.util.Map. Importing java.util.Map here would
     * change the field's type.
     */
    @c_2("map")
    private Map mMap;

    public HashMap<String, DetailsData> getmDetails() {
        return mDetails;
    }

    /**
     * No setter exists for the enabled entries.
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
