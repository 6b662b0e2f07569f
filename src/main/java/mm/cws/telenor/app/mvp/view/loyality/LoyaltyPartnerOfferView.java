/*
 * Callbacks the CouponPresenter's view receives: a redeem result paired with the offer it
 * concerns, or a titled message to show.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import mm.cws.telenor.app.mvp.model.loyalty.coupon.Coupon;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface LoyaltyPartnerOfferView extends BaseView {
    void onCouponRedeemed(Coupon coupon, LoyaltyOffersDataAttributePartnerOffers offersDataAttributePartnerOffers);

    void showMessage(String title,String message);

}
