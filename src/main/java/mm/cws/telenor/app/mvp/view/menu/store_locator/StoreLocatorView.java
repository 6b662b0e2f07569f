/*
 * View contract for the store locator, exposing the shared selection state and the screen refresh
 * hooks.
 */
package mm.cws.telenor.app.mvp.view.menu.store_locator;

import mm.cws.telenor.app.mvp.model.store_locator.CurrenrtSelectedLocations;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface StoreLocatorView extends BaseView {
    CurrenrtSelectedLocations getSelectedLocations();
    void refreshShopData();
    void onAreaChanged(String area);
}
