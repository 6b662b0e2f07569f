/*
 * View contract through which a presenter shows a subscriber's affiliated SIMs and an msisdn
 * string.
 */
package mm.cws.telenor.app.mvp.view.account;

import mm.cws.telenor.app.mvp.model.account.AffiliatedSims;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface AffiliatedSimsView extends BaseView {

    void showAffiliatedSims(AffiliatedSims affiliatedSims);

    void showMsisdn(String mMsisdn);
}
