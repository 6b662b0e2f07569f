/*
 * Carries one dashboard notification pop-up as Gson reads it: title, description, image, link,
 * position, type, a unique id, a view-once flag and the seconds after which the pop-up closes.
 * Every field is an object type, so an absent key leaves it null, except type, which starts as
 * "default".
 */
package mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.data.model.ImageUrl;

public class DynamicNoti {

    /**
     * Number of seconds, boxed. It is null when the key is absent, so any caller that unboxes it
     * must check for null first.
     */
    @SerializedName("closePopUpSec")
    private Long mClosePopUpSec;
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("image")
    private ImageUrl mImage;
    @SerializedName("link")
    private String mLink;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("uniqueId")
    private Long mUniqueId;
    @SerializedName("isViewOnce")
    private Integer isViewOnce;
    /**
     * Gson keeps this initial value only when the JSON leaves out type. An explicit null in the
     * JSON replaces it with null.
     */
    @SerializedName("type")
    private String type = "default";

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Long getClosePopUpSec() {
        return mClosePopUpSec;
    }

    public String getDesc() {
        return mDesc;
    }

    public ImageUrl getImage() {
        return mImage;
    }

    public Integer getIsViewOnce() {
        return isViewOnce;
    }

    public String getLink() {
        return mLink;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Declared among the getters, but Gson still fills it from the position key like the other
     * fields.
     */
    @SerializedName("position")
    private String position;

    public String getTitle() {
        return mTitle;
    }

    public Long getUniqueId() {
        return mUniqueId;
    }

    public void setClosePopUpSec(Long closePopUpSec) {
        mClosePopUpSec = closePopUpSec;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setImage(ImageUrl image) {
        mImage = image;
    }

    public void setIsViewOnce(Integer isViewOnce) {
        this.isViewOnce = isViewOnce;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUniqueId(Long uniqueId) {
        mUniqueId = uniqueId;
    }

}
