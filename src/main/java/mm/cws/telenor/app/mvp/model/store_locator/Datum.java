/*
 * Holds one region of the store locator tree: its name and, under JSON key area, the Area list;
 * Attribute keeps these regions under its region key.
 */
package mm.cws.telenor.app.mvp.model.store_locator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datum {

    @SerializedName("area")
    private ArrayList<Area> mArea;
    @SerializedName("name")
    private String mName;

    public ArrayList<Area> getArea() {
        return mArea;
    }

    public void setArea(ArrayList<Area> area) {
        mArea = area;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

}
