/*
 * Last month's bill, shaped like the current one: title, amount and currency, and each field is
 * null when absent.
 */
package mm.cws.telenor.app.mvp.model.balance;

import java.io.Serializable;

public class HomeBalanceDataAttributeLastMonthBill implements Serializable {
    private String title;
    private Double amount;
    private String currency;

    public String getTitle() {
        return title;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
