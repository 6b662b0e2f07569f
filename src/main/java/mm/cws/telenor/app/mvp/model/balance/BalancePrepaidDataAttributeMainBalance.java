/*
 * Serializable main-balance figures with boxed fields that are null when absent, while generatedAt
 * is a primitive long and reads 0 when absent.
 */
package mm.cws.telenor.app.mvp.model.balance;

import java.io.Serializable;

/**
 * The main balance. generatedAt is the server time of the figure, in seconds.
 */
public class BalancePrepaidDataAttributeMainBalance implements Serializable {
    private Double value;
    private Double availableTotalBalance;
    private String currency;
    private String unit;
    private Boolean isBalanceLow;
    private Boolean isKyoThone;
    /**
     * In seconds: multiply by 1000 for millisecond time APIs, e.g. 1,700,000,000 s gives
     * 1,700,000,000,000 ms.
     */
    private long generatedAt;

    public Double getValue() {
        return value;
    }

    public Double getAvailableTotalBalance() {
        return availableTotalBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getUnit() {
        return unit;
    }

    public Boolean getIsBalanceLow() {
        return isBalanceLow;
    }

    public Boolean getIsKyoThone() {
        return isKyoThone;
    }

    public long getGeneratedAt() {
        return generatedAt;
    }
}
