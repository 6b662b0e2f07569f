/*
 * Declares the callbacks a presenter uses to report back to the linked-accounts screen: the
 * allow-linking result, an error message, and a completed account removal with its response.
 */
package mm.cws.telenor.app.mvp.view.linkaccounts

import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.LinkAccountsItem
import mm.cws.telenor.app.mvp.view.BaseView

interface MultiAcLinkView : BaseView {

    fun showLinkAllowed(attribute: mm.cws.telenor.app.mvp.model.multi_account.allow_linking.Attribute)

    fun showError(message: String?)

    fun onAccountRemoved(item: LinkAccountsItem, attribute: mm.cws.telenor.app.mvp.model.multi_account.remove.Attribute)
}
