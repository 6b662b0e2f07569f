/*
 * Holds the voice plan payload: type, response language, shared app settings and an Attribute with
 * three plan lists. Attribute keeps voice entries as VoicePlanDataAttribute and data and turbo
 * entries as DataPlanDataAttribute.
 */
package mm.cws.telenor.app.mvp.model.voicePlan;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class VoicePlanData {

    private String type;

    private CommonApiSettings appSettings;

    private String responseLanguage;

    private Attribute attribute;

    public String getType() {
        return type;
    }

    public CommonApiSettings getApp_settings() {
            return appSettings;
    }

    public String getResponseLanguage() {
        return responseLanguage;
    }

    public Attribute getAttribute() {
        return attribute;
    }


    /**
     * Non-static inner class, so each instance belongs to an enclosing VoicePlanData; only turbo
     * has a setter, voice and data are read-only.
     */
    public  class Attribute{
        private ArrayList<VoicePlanDataAttribute> voice;
        private ArrayList<DataPlanDataAttribute> data;
        private ArrayList<DataPlanDataAttribute> turbo;

        public ArrayList<DataPlanDataAttribute> getData() {
            return data;
        }

        public void setTurbo(ArrayList<DataPlanDataAttribute> turbo) {
            this.turbo = turbo;
        }

        public ArrayList<VoicePlanDataAttribute> getVoice() {
            return voice;
        }

        public ArrayList<DataPlanDataAttribute> getTurbo() {
            return turbo;
        }
    }
}
