/*
 * Callback through which the history presenter hands a fetched instant-win history page to its
 * view.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import mm.cws.telenor.app.mvp.model.spinwin_v2.SpinWinV2InstantHistory;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface SpinWinV2HistoryView extends BaseView {
    void onInstantHistoryLoaded(SpinWinV2InstantHistory instantHistory);
}
