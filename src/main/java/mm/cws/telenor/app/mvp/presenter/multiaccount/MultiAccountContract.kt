/*
 * Declares the presenter contract for the multi-account parent screen, adding a remove-account
 * call to the base MVP presenter operations.
 */
package mm.cws.telenor.app.mvp.presenter.multiaccount

import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.multiacparent.MultiAcParentMgtView

interface MultiAccountContract<V:MultiAcParentMgtView>:MvpPresenter<V> {
    fun callRemoveAccountApi(sergeantCallback: MyTmSergeantCallBack, item: ContactsList, id: Int = 1)
}
