/*
 * Menu screen contract: refresh the menu and show given settings.
 */
package mm.cws.telenor.app.mvp.view.menu;

import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface MenuView extends BaseView {
    void refreshMenu();
    void showSettings(AppSettings settings);
}
