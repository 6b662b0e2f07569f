/*
 * Root of a voice plan response holding a status string and the VoicePlanData payload, with plain
 * getters and setters.
 */
package mm.cws.telenor.app.mvp.model.voicePlan;

public class VoicePlan {

    private String status;

    private VoicePlanData data;

    public VoicePlanData getData() {
        return data;
    }

    public void setData(VoicePlanData data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
