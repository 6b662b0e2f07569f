/*
 * Callbacks a presenter uses to show a subscribed Vas item's details, an error message, or the
 * subscribed data together with the current search text and minimum search length.
 */
package mm.cws.telenor.app.mvp.view.account.vas;

import mm.cws.telenor.app.mvp.model.vas.Vas;
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeSubscribed;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface VasSubscribedView extends BaseView {

  void showVasDetailsSubscribed(Vas vasSubscribed);

  void showError(String message);


  void showSubscribedData(VasDataAttributeSubscribed vasSubscribed, String searchText, String minimumSearchLength);
}
