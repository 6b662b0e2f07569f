package mm.cws.telenor.app.mvp.model.balance;

import java.io.Serializable;

/**
 * Body of the balance endpoints; also cached as JSON and kept in memory by AppDataManager.
 */
public class HomeBalance implements Serializable {
    private HomeBalanceData data;

    public HomeBalanceData getData() {
        return data;
    }

    public void setData(HomeBalanceData data) {
        this.data = data;
    }
}
