/*
 * Maps the attribute object of the store locator response. The JSON key region fills mData with
 * Datum entries, each holding its own area list, and type is kept as a plain string.
 */
package mm.cws.telenor.app.mvp.model.store_locator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attribute {

    @SerializedName("region")
    private ArrayList<Datum> mData;
    @SerializedName("type")
    private String mType;

    public ArrayList<Datum> getData() {
        return mData;
    }

    public void setData(ArrayList<Datum> data) {
        mData = data;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

}
