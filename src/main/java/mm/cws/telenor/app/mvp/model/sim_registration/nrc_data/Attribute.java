/*
 * Gson model for one NRC attribute: a state code string and a list of township code strings, each
 * bound to the JSON key named in its annotation.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attribute {

    @SerializedName("statecode")
    private String mStatecode;
    /**
     * An absent key leaves this field null, so getTownShipCode can return null rather than an
     * empty list, and callers must check before iterating.
     */
    @SerializedName("townShipCode")
    private ArrayList<String> mTownShipCode;

    public String getStatecode() {
        return mStatecode;
    }

    public ArrayList<String> getTownShipCode() {
        return mTownShipCode;
    }

    public void setStatecode(String statecode) {
        mStatecode = statecode;
    }

    public void setTownShipCode(ArrayList<String> townShipCode) {
        mTownShipCode = townShipCode;
    }

}
