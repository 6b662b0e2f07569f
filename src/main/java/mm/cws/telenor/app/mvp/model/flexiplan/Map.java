/*
 * Gson model for the map object in FlexiplanResponse. It holds string lists for day, internet, sms
 * and voice, and a list of Service objects. Each list stays null when its key is absent.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Map {
    @SerializedName("day")
    private ArrayList<String> mDay;

    @SerializedName("internet")
    private ArrayList<String> mInternet;

    @SerializedName("sms")
    private ArrayList<String> mSms;

    /**
     * Voice is a single list here, whereas EnabledData splits it into voice_on and voice_off.
     */
    @SerializedName("voice")
    private ArrayList<String> mVoice;

    /**
     * Here the service key holds Service objects, while in EnabledData the same key is a list of
     * strings. The two types therefore read different shapes under one JSON name.
     */
    @SerializedName("service")
    private ArrayList<Service> mService;

    public ArrayList<String> getDay() {
        return mDay;
    }

    public ArrayList<String> getInternet() {
        return mInternet;
    }

    public ArrayList<String> getSms() {
        return mSms;
    }

    public ArrayList<String> getVoice() {
        return mVoice;
    }

    public ArrayList<Service> getmService() {
        return mService;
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

    public void setVoice(ArrayList<String> mVoice) {
        this.mVoice = mVoice;
    }

    public void setmService(ArrayList<Service> service) {
        this.mService = service;
    }
}
