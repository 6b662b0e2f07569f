/*
 * Read-only holder for a voice plan's code, name, status and relationship rows; it has no setters,
 * so each field stays null unless something fills it from outside these methods.
 */
package mm.cws.telenor.app.mvp.model.voicePlan;

import java.util.ArrayList;

/**
 * One voice plan in the plan list. relationships holds its label/text rows.
 */
public class VoicePlanDataAttribute {

    private String plan_code;

    private String plan_name;

    private String plan_status;

    private ArrayList<VoicePlanDataAttributeRelationships> relationships;

    public String getPlan_code() {
        return plan_code;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_status() {
        return plan_status;
    }

    /**
     * Returns the list itself, not a copy, and it is null when never set.
     */
    public ArrayList<VoicePlanDataAttributeRelationships> getRelationships() {
        return relationships;
    }
}
