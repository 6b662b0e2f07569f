/*
 * Static handlers that view implementations can pass callbacks to when they take no action on
 * them. Each body is empty, so a call discards the view and the result.
 */
package mm.cws.telenor.app.mvp.view.home.choose_number;

import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.CYNHistory;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_reserve.CYNReserve;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_serach.CYNSearch;

public final class ChooseNumberViewDefaults {


    public static void onReserveResult(ChooseNumberView view, CYNReserve result) {

    }

    public static void onSearchResult(ChooseNumberView view, CYNSearch result) {

    }

    public static void onHistoryResult(ChooseNumberView view, CYNHistory result) {

    }
}
