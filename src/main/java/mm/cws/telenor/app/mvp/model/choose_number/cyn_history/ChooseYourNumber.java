/*
 * Lists the number entries under data together with the count from total. isSearchEnabled has no
 * annotation, so Gson maps it by its own field name, and none of the three fields has a setter.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_history;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChooseYourNumber {

    @SerializedName("data")
    private ArrayList<Datum> mData;
    @SerializedName("total")
    private Integer mTotal;
    private Integer isSearchEnabled;


    public ArrayList<Datum> getData() {
        return mData;
    }

    public Integer getIsSearchEnabled() {
        return isSearchEnabled;
    }

    public Integer getTotal() {
        return mTotal;
    }

}
