/*
 * Callbacks a presenter uses to show one Vas item's details, an error message, or
 * VasDataAttributeOthers data together with the search text and minimum search length.
 */
package mm.cws.telenor.app.mvp.view.account.vas;

import mm.cws.telenor.app.mvp.model.vas.Vas;
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeOthers;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface VasOthersView extends BaseView {

  void showVasDetails(Vas vas);

  void showError(String message);


  void showOthersData(VasDataAttributeOthers othersData,String searchText,String minimumSearchLength);
}
