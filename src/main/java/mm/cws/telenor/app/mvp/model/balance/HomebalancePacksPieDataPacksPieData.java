/*
 * Breakdown for the pie charts, holding one entry each for data, ett, shareValue, sms and voice,
 * all of the same type. HomeBalanceDataAttribute uses this class for both pack data and plan
 * benefits.
 */
package mm.cws.telenor.app.mvp.model.balance;

import java.io.Serializable;

public class HomebalancePacksPieDataPacksPieData implements Serializable {

    /**
     * This value is fixed so that serialized copies stay readable across rebuilds.
     */
    private static final long serialVersionUID = -5160768593189955060L;
    private HomebalancePacksPieDataPacksPieDataData data;
    private HomebalancePacksPieDataPacksPieDataData ett;
    private HomebalancePacksPieDataPacksPieDataData shareValue;
    private HomebalancePacksPieDataPacksPieDataData sms;
    private HomebalancePacksPieDataPacksPieDataData voice;

    public HomebalancePacksPieDataPacksPieDataData getData() {
        return data;
    }

    public HomebalancePacksPieDataPacksPieDataData getEtt() {
        return ett;
    }

    public HomebalancePacksPieDataPacksPieDataData getShareValue() {
        return shareValue;
    }

    public HomebalancePacksPieDataPacksPieDataData getSms() {
        return sms;
    }

    public HomebalancePacksPieDataPacksPieDataData getVoice() {
        return voice;
    }
}
