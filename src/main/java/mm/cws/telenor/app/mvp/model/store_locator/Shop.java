/*
 * Holds one shop of the store locator tree: name, phone, coordinates, a map-enable flag and three
 * address variants read from JSON, plus parent, area and distance values set later through
 * setters. getAddress picks one address by language code.
 */
package mm.cws.telenor.app.mvp.model.store_locator;

import com.google.gson.annotations.SerializedName;

public class Shop {

    @SerializedName("address_en")
    private String address_en;
    @SerializedName("address_my")
    private String address_my;
    @SerializedName("address_mm")
    private String address_mm;
    @SerializedName("isMapEnable")
    private Integer mIsMapEnable;
    /**
     * The JSON key long cannot be a Java field name because long is a keyword, so the annotation
     * maps it onto mLag, which getLong returns.
     */
    @SerializedName("long")
    private Double mLag;
    @SerializedName("lat")
    private Double mLat;
    @SerializedName("name")
    private String mName;
    @SerializedName("phone")
    private String mPhone;

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    /**
     * parent, area and distance carry no SerializedName, so Gson reads them only from keys with
     * these exact field names; otherwise they stay null until their setters run.
     */
    private String parent;
    private String area;
    private Float distance;

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * type must not be null, since type.equals would throw NullPointerException. en gives
     * address_en, mm gives address_mm, and my or any other code, say fr, gives address_my.
     */
    public String getAddress(String type) {
        if (type.equals("en"))
            return address_en;
        else if (type.equals("mm"))
            return address_mm;
        else if (type.equals("my"))
            return address_my;
        else
            return address_my;
    }

    public Double getLat() {
        return mLat;
    }

    public Double getLong() {
        return mLag;
    }

    public Integer getmIsMapEnable() {
        return mIsMapEnable;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

}
