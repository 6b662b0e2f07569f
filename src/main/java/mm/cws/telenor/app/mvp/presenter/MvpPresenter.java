/*
 * Contract for presenters: the screen's view of type V is handed in through attachView.
 */
package mm.cws.telenor.app.mvp.presenter;

import mm.cws.telenor.app.mvp.view.BaseView;

public interface MvpPresenter<V extends BaseView> {
    void attachView(V view);
}
