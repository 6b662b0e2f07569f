/*
 * Gson model for the selected object, with one Integer each for day, internet, sms, voice, service
 * and voiceType. All of them are boxed, so unboxing a value whose key was absent throws
 * NullPointerException.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

public class Selected {
    @SerializedName("day")
    private Integer mDay;

    @SerializedName("internet")
    private Integer mInternet;

    public Integer getService() {
        return service;
    }

    public void setService(Integer service) {
        this.service = service;
    }

    @SerializedName("sms")
    private Integer mSms;

    @SerializedName("voice")
    private Integer mVoice;

    /**
     * service is declared below its accessors at the top of the class. Field order does not affect
     * how Gson maps it.
     */
    @SerializedName("service")
    private Integer service;

    /**
     * voiceType is a separate key from voice, and its getter and setter keep the m prefix.
     */
    @SerializedName("voiceType")
    private Integer mVoiceType;

    public Integer getDay() {
        return mDay;
    }

    public Integer getInternet() {
        return mInternet;
    }

    public Integer getSms() {
        return mSms;
    }

    public Integer getVoice() {
        return mVoice;
    }

    public Integer getmVoiceType() {
        return mVoiceType;
    }

    public void setDay(Integer mDay) {
        this.mDay = mDay;
    }

    public void setInternet(Integer mInternet) {
        this.mInternet = mInternet;
    }

    public void setSms(Integer mSms) {
        this.mSms = mSms;
    }

    public void setVoice(Integer mVoice) {
        this.mVoice = mVoice;
    }

    public void setmVoiceType(Integer mVoiceType) {
        this.mVoiceType = mVoiceType;
    }
}
