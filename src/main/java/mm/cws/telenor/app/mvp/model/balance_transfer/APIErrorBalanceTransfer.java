package mm.cws.telenor.app.mvp.model.balance_transfer;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.data.model.Errors;

/**
 * Error body of a failed balance-transfer call, parsed by ErrorUtils.parseErrorBalanceTransfer.
 */
public class APIErrorBalanceTransfer {

    @SerializedName("status")
    private String status;

    @SerializedName("errors")
    private Errors errors;

    public String getStatus() {
        return status;
    }

    public Errors getErrors() {
        return errors;
    }
}
