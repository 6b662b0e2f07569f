package mm.cws.telenor.app.mvp.model.bill.bill_history;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Payload under data: one attribute entry per bill.
 */
public class BillHistoryData {

    /**
     * Read from the key "attribute"; it has no initializer, so it is null, not empty, when the
     * body leaves it out.
     */
    @SerializedName("attribute")
    private ArrayList<BillHistoryDataAttribute> attribute;

    public ArrayList<BillHistoryDataAttribute> getAttribute() {
        return attribute;
    }

    public void setAttribute(ArrayList<BillHistoryDataAttribute> attribute) {
        this.attribute = attribute;
    }
}
