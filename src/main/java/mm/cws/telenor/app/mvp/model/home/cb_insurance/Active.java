/*
 * Display data for the insurance section in its active state. It holds titles, policy name,
 * validity and cover labels each with a value, a button text and image, confirm-popup texts, and
 * redirect, success and failure URLs. Every member is a getter, so values come only from parsing.
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance;

import com.google.gson.annotations.SerializedName;

public class Active {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("redirectLink")
    private String mRedirectLink;
    @SerializedName("policyName")
    private String mPolicyName;
    @SerializedName("validity")
    private String mValidity;
    /**
     * The JSON key is spelled "coverdLifeInsurance", and the field and getter use yet another
     * spelling (getConverdLifeInsurance). Keep the annotation text exactly as it is, or parsing
     * stops filling this field.
     */
    @SerializedName("coverdLifeInsurance")
    private String mConverdLifeInsurance;
    /**
     * Label and value pairs: policyName, validity and coverdLifeInsurance each have a matching
     * "...Value" key, and these values are read through the getm-prefixed getters.
     */
    @SerializedName("policyNameValue")
    private String mPolicyNameValue;

    public String getmPolicyNameValue() {
        return mPolicyNameValue;
    }

    public String getmValidityValue() {
        return mValidityValue;
    }

    public String getmCoverdLifeInsuranceValue() {
        return mCoverdLifeInsuranceValue;
    }

    @SerializedName("validityValue")
    private String mValidityValue;
    @SerializedName("coverdLifeInsuranceValue")
    private String mCoverdLifeInsuranceValue;
    @SerializedName("buttonTxt")
    private String mButtonTxt;
    /**
     * This is the cb_insurance Image, holding a link and the "3x" and "2x" variants.
     */
    @SerializedName("image")
    private Image mImage;

    @SerializedName("successUrl")
    private String mSuccessUrl;

    @SerializedName("confirmPopupTitle")
    private String mConfirmPopupTitle;

    public String getConfirmPopupDesc() {
        return mConfirmPopupDesc;
    }

    public String getConverdLifeInsurance() {
        return mConverdLifeInsurance;
    }

    public String getmFailedUrl() {
        return mFailedUrl;
    }

    public String getmSuccessUrl() {
        return mSuccessUrl;
    }

    public String getmRedirectLink() {
        return mRedirectLink;
    }

    public String getmTitle() {
        return mTitle;
    }

    @SerializedName("confirmPopupDesc")
    private String mConfirmPopupDesc;

    public String getConfirmPopupTitle() {
        return mConfirmPopupTitle;
    }

    public String getButtonTxt() {
        return mButtonTxt;
    }




    public Image getImage() {
        return mImage;
    }

    public String getPolicyName() {
        return mPolicyName;
    }

    public String getValidity() {
        return mValidity;
    }

    /**
     * Declared last, but Gson binds it by its annotation, so its place among the getters has no
     * effect.
     */
    @SerializedName("failedUrl")
    private String mFailedUrl;
}
