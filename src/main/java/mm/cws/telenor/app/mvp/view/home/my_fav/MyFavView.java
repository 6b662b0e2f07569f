/*
 * Callbacks through which the favourites presenter passes packs, errors, info messages and
 * purchase results back to the screen that implements them.
 */
package mm.cws.telenor.app.mvp.view.home.my_fav;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface MyFavView extends BaseView {

    void showPacks(ArrayList<Pack> packs);

    void showError(String message);

    void onBuyPackResult(Pack pack, BuyPack buyPackResult, String source, Double amount, String contentId);

    void showInfo(String title, String description);
}
