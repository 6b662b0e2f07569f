package mm.cws.telenor.app.mvp.model.voicePlan;

/**
 * One data or turbo plan in the plan list.
 */
public class DataPlanDataAttribute {

    private String plan_name;

    private String plan_status;

    private String plan_description;

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_status() {
        return plan_status;
    }

    public String getPlan_description() {
        return plan_description;
    }
}
