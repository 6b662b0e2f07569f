/*
 * Gson model for one value of the string-keyed enabled map in FlexiplanResponse. It holds string
 * lists under day, internet, sms, voice_on, voice_off and service. A missing key leaves its list
 * null rather than empty, so callers must null-check before iterating or reading sizes.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EnabledData {
    @SerializedName("day")
    private ArrayList<String> mDay;

    @SerializedName("internet")
    private ArrayList<String> mInternet;

    @SerializedName("sms")
    private ArrayList<String> mSms;

    /**
     * Here voice comes as two separate keys, voice_on and voice_off. Map instead carries a single
     * voice list.
     */
    @SerializedName("voice_on")
    private ArrayList<String> mVoiceOn;

    @SerializedName("voice_off")
    private ArrayList<String> mVoiceOff;

    /**
     * The service list is unprefixed and its accessors use the plain name. The voice_off accessors
     * keep the m prefix in getmVoiceOff and setmVoiceOff.
     */
    @SerializedName("service")
    private ArrayList<String> service;

    public ArrayList<String> getService() {
        return service;
    }

    public void setService(ArrayList<String> service) {
        this.service = service;
    }

    public ArrayList<String> getDay() {
        return mDay;
    }

    public ArrayList<String> getInternet() {
        return mInternet;
    }

    public ArrayList<String> getSms() {
        return mSms;
    }

    public ArrayList<String> getVoiceOn() {
        return mVoiceOn;
    }

    public ArrayList<String> getmVoiceOff() {
        return mVoiceOff;
    }

    public void setDay(ArrayList<String> mDay) {
        this.mDay = mDay;
    }

    public void setInternet(ArrayList<String> mInternet) {
        this.mInternet = mInternet;
    }

    public void setSms(ArrayList<String> mSms) {
        this.mSms = mSms;
    }

    public void setVoiceOn(ArrayList<String> mVoiceOn) {
        this.mVoiceOn = mVoiceOn;
    }

    public void setmVoiceOff(ArrayList<String> mVoiceOff) {
        this.mVoiceOff = mVoiceOff;
    }

}
