/*
 * Read-only holder for one balance transfer record: amount, two subscriber numbers and the
 * transfer time. It is Serializable, so it can be passed as a whole.
 */
package mm.cws.telenor.app.mvp.model.balance_transfer_history;

import java.io.Serializable;

public class BalanceTransferHistoryDataAttribute implements Serializable {
    /*This class maps data attribute of balance transfer history*/

    private static final long serialVersionUID = -1103601983760276976L;
    private int amount;
    private String msisdn;
    private String transferAt;
    private String transferee;

    /**
     * The amount is stored as a primitive int and boxed on return, so this never yields null; an
     * unset amount reads as 0.
     */
    public Integer getAmount() {
        return amount;
    }

    public String getDate() {
        return transferAt;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getTransfereeMsisdn() {
        return transferee;
    }
}
