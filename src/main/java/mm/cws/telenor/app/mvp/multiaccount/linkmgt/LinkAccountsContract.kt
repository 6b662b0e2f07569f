/*
 * Declares what a presenter for the linked-accounts screen offers a MultiAcLinkView: load, remove
 * and allow linking, each given a MyTmSergeantCallBack.
 */
package mm.cws.telenor.app.mvp.multiaccount.linkmgt

import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.LinkAccountsItem
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.linkaccounts.MultiAcLinkView

interface LinkAccountsContract : MvpPresenter<MultiAcLinkView> {

    fun loadLinkedAccounts(sergeantCallback: MyTmSergeantCallBack)
    /**
     * Callers that omit requestCode send 0.
     */
    fun removeLinkedAccount(sergeantCallback: MyTmSergeantCallBack, linkAccountsItem: LinkAccountsItem, requestCode: Int = 0)
    fun allowLinking(sergeantCallback: MyTmSergeantCallBack, requestCode: Int)

}
