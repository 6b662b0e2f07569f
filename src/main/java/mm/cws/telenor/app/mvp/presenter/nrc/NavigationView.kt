/*
 * Declares a view contract whose only addition to BaseView is a refresh callback.
 */
package mm.cws.telenor.app.mvp.presenter.nrc

import mm.cws.telenor.app.mvp.view.BaseView

interface NavigationView : BaseView {

    fun refreshView()

}
