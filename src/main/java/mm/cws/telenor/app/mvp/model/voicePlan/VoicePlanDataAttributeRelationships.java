/*
 * Holds one labelled text entry with an extra text and a sort order, all through plain getters and
 * setters; sort_order is an int, so it reads 0 when never set.
 */
package mm.cws.telenor.app.mvp.model.voicePlan;

public class VoicePlanDataAttributeRelationships {

    private String label;

    private int sort_order;

    private String text;

    private String text_extra;

    public String getLabel() {
        return label;
    }

    public int getSort_order() {
        return sort_order;
    }

    public String getText() {
        return text;
    }

    public String getText_extra() {
        return text_extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText_extra(String text_extra) {
        this.text_extra = text_extra;
    }
}
