/*
 * Display data for the insurance section before activation. It holds the details text, button text
 * and image, the confirm-popup title and description, and the redirect, success and failure URLs.
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance;

import com.google.gson.annotations.SerializedName;

public class InActive {

    @SerializedName("successUrl")
    private String mSuccessUrl;

    public String getmDetails() {
        return mDetails;
    }

    /**
     * Fields sit between the getters, but Gson binds each one by its annotation, so order does not
     * matter. The class has no setters.
     */
    @SerializedName("details")
    private String mDetails;

    public String getmSuccessUrl() {
        return mSuccessUrl;
    }

    public String getmFailedUrl(){
        return mFailedUrl;
    }
    @SerializedName("buttonTxt")
    private String mButtonTxt;

    public String getmRedirectLink() {
        return mRedirectLink;
    }
    public String getConfirmPopupDesc() {
        return mConfirmPopupDesc;
    }
    @SerializedName("confirmPopupDesc")
    private String mConfirmPopupDesc;


    public String getConfirmPopupTitle() {
        return mConfirmPopupTitle;
    }

    @SerializedName("confirmPopupTitle")
    private String mConfirmPopupTitle;

    public String getButtonTxt() {
        return mButtonTxt;
    }

    public Image getImage() {
        return mImage;
    }

    /**
     * Same cb_insurance Image type that Active uses.
     */
    @SerializedName("image")
    private Image mImage;
    @SerializedName("redirectLink")
    private String mRedirectLink;
    @SerializedName("failedUrl")
    private String mFailedUrl;
}
