/*
 * Marker view type for in-app browser screens that adds nothing to BaseView.
 */
package mm.cws.telenor.app.mvp.view.in_app_browser;

import mm.cws.telenor.app.mvp.view.BaseView;

public interface InAppBrowserView extends BaseView {

}
