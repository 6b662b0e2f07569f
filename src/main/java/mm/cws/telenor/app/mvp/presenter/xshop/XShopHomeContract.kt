/*
 * Presenter contract for the shop home screen: load its content through a callback, then read the
 * tnc link.
 */
package mm.cws.telenor.app.mvp.presenter.xshop

import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.xshop.XShopHomeView

interface XShopHomeContract : MvpPresenter<XShopHomeView> {
    fun loadXShopHome(sergeantCallback: MyTmSergeantCallBack)
    fun getTncLink(): String?
}
