/*
 * Holds one area of the store locator tree: its name and, under the JSON key shop, the list of
 * Shop entries in it, filled by Gson through the SerializedName keys.
 */
package mm.cws.telenor.app.mvp.model.store_locator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Area {

    @SerializedName("name")
    private String mName;
    @SerializedName("shop")
    private ArrayList<Shop> mShop;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<Shop> getShop() {
        return mShop;
    }

    public void setShop(ArrayList<Shop> shop) {
        mShop = shop;
    }

}
