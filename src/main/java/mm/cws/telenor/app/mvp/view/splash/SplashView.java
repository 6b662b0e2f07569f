/*
 * View contract for the splash screen; it adds nothing to BaseView.
 */
package mm.cws.telenor.app.mvp.view.splash;

import mm.cws.telenor.app.mvp.view.BaseView;

public interface SplashView extends BaseView {
}
