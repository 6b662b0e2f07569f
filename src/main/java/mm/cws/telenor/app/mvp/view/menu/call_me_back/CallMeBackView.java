/*
 * Callbacks the call-me-back screen implements so its presenter can hand back the loaded history,
 * a sent request's response, a failed send, or an error message.
 */
package mm.cws.telenor.app.mvp.view.menu.call_me_back;

import mm.cws.telenor.app.mvp.model.call_me_back.CallMeBackRequest;
import mm.cws.telenor.app.mvp.model.call_me_back.history.CallMeBackHistory;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface CallMeBackView extends BaseView {

    void onHistoryLoaded(CallMeBackHistory callMeBackHistory);

    void onTransferFailed();

    void showError(String msg);

    void onTransferResponse(CallMeBackRequest response);
}
