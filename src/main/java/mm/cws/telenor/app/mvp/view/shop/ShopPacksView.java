/*
 * Calls that a shop packs screen receives from its presenter. They deliver pack and sub-pack
 * lists, other packs with a title, flexiplan details, purchase results with message, amount and
 * category, and errors and messages. There are two separate loading signals: a general flag and a
 * show/hide pair for the packs list.
 */
package mm.cws.telenor.app.mvp.view.shop;

import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface ShopPacksView extends BaseView {

    public void showError(String message);

    void showPacks(Packs packs);

    void showSubPacks(Packs subPacks);

    void onPackPurchased(Pack pack, BuyPack buyPack, String message, Double amount, String category);

    void showMessage(String title, String errorMessage);

    void setLoading(boolean isLoading);

    void showFlexiplanDetails(int id, Flexiplan flexiplan);

    void showOtherPacks(PacksOther packsOther, String title);

    void showPacksLoading();

    void hidePacksLoading();
}
