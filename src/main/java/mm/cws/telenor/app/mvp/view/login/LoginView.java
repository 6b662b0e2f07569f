/*
 * Login screen callbacks: show a typed dialog with an icon, and signal a ready session.
 */
package mm.cws.telenor.app.mvp.view.login;

import mm.cws.telenor.app.mvp.view.BaseView;

public interface LoginView extends BaseView {
    void showDialog(String title, int iconId, int dialogType, String message);
    void onSessionReady();
}
