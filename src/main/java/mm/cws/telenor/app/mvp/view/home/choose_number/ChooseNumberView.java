/*
 * Callbacks a choose-number presenter uses to report back to its screen: a message to show, search
 * results, a reservation response and history results.
 */
package mm.cws.telenor.app.mvp.view.home.choose_number;

import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.CYNHistory;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_reserve.CYNReserve;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_serach.CYNSearch;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface ChooseNumberView extends BaseView {

    void showMessage(String message);

    void onSearchResult(CYNSearch result);


    /**
     * Implementations receive the raw response and must handle null data or errors themselves.
     */
    void onReserveResponse(CYNReserve result);


    void onHistoryResult(CYNHistory result);

}
