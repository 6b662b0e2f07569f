/*
 * Callbacks a loyalty home screen receives on top of BaseView: star status details, an offer list,
 * a single LoyaltyOfferV2, or an error message.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import mm.cws.telenor.app.mvp.model.loyalty.LoyaltyOfferV2;
import mm.cws.telenor.app.mvp.model.loyalty.StarStutusDetail;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffers;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface LoyaltyHomeView extends BaseView {
    void onStatusLoaded(StarStutusDetail starStutusDetail);
    void onOffersLoaded(LoyaltyOffers offers);
    void onError(String message);

    void onOfferLoaded(LoyaltyOfferV2 offerV2);
}
