/*
 * Home screen balance payload: account and pay type, balances, bills, the current plan,
 * favourites, and breakdowns of packs and plan benefits, each held as its own object. Callers read
 * it through getters. Only the main balance can be replaced afterwards, through setMainBalance.
 */
package mm.cws.telenor.app.mvp.model.balance;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeBalanceDataAttribute implements Serializable {
    private String accountType;
    private BalancePrepaidDataAttributeAllBalance allBalance;
    private HomeBalanceDataAttributeCurrentMonthBill currentMonthBill;
    private HomeBalanceDataAttributeCurrentPlan currentPlan;
    private ArrayList<BalancePrepaidDataAttributeInactivePacks> inactivePacks;
    private HomeBalanceDataAttributeLastMonthBill lastMonthBill;
    private BalancePrepaidDataAttributeMainBalance mainBalance;
    private HomeBalanceMyFavourite myFavourite;
    /**
     * This is a boxed Integer, so it is null when the payload lacks it.
     */
    private Integer oldBalanceCall;
    /**
     * Both packsPieData and planBenefits use the same per-category breakdown type.
     */
    private HomebalancePacksPieDataPacksPieData packsPieData;
    private String payType;
    private HomebalancePacksPieDataPacksPieData planBenefits;

    public String getAccountType() {
        return accountType;
    }

    public BalancePrepaidDataAttributeAllBalance getAllBalance() {
        return allBalance;
    }

    public HomeBalanceDataAttributeCurrentMonthBill getCurrentMonthBill() {
        return currentMonthBill;
    }

    public HomeBalanceDataAttributeCurrentPlan getCurrentPlan() {
        return currentPlan;
    }

    /**
     * Returns the list itself rather than a copy, so a caller's changes show up here; it is null
     * if never filled.
     */
    public ArrayList<BalancePrepaidDataAttributeInactivePacks> getInactivePacks() {
        return inactivePacks;
    }

    public HomeBalanceDataAttributeLastMonthBill getLastMonthBill() {
        return lastMonthBill;
    }

    public BalancePrepaidDataAttributeMainBalance getMainBalance() {
        return mainBalance;
    }

    public HomeBalanceMyFavourite getMyFavourite() {
        return myFavourite;
    }

    public Integer getOldBalanceCall() {
        return oldBalanceCall;
    }

    public HomebalancePacksPieDataPacksPieData getPacksPieData() {
        return packsPieData;
    }

    public String getPayType() {
        return payType;
    }

    public HomebalancePacksPieDataPacksPieData getPlanBenefits() {
        return planBenefits;
    }

    public void setMainBalance(BalancePrepaidDataAttributeMainBalance mainBalance) {
        this.mainBalance = mainBalance;
    }
}
