/*
 * One service entry in the settings reply: an enable flag, an Image, a service name and one label
 * per language, all filled by Gson from the annotated keys.
 */
package mm.cws.telenor.app.mvp.model.account.service_settings;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("enable")
    private Integer mEnable;
    @SerializedName("image")
    private Image mImage;
    @SerializedName("serviceName")
    private String mServiceName;
    @SerializedName("serviceLabel_en")
    private String serviceLabel_en;
    @SerializedName("serviceLabel_my")
    private String serviceLabel_my;
    @SerializedName("serviceLabel_mm")
    private String serviceLabel_mm;

    public Integer getEnable() {
        return mEnable;
    }

    public Image getImage() {
        return mImage;
    }

    /**
     * Matches lang exactly, so "my" returns serviceLabel_my, any other code such as "fr" returns
     * an empty string, and a null lang throws; a known code still gives null if its key was
     * absent.
     */
    public String getServiceLabel(String lang) {

        if (lang.equals("en")) {
            return serviceLabel_en;
        } else if (lang.equals("my")) {
            return serviceLabel_my;
        } else if (lang.equals("mm")) {
            return serviceLabel_mm;
        }

        return "";
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setEnable(Integer enable) {
        mEnable = enable;
    }

    public void setImage(Image image) {
        mImage = image;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }
}
