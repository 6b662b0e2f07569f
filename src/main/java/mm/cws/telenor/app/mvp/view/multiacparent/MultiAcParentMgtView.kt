/*
 * Callbacks through which the presenter reports back to the parent-account screen. Only showError
 * must be implemented, because every other callback defaults to doing nothing, so a view overrides
 * just the ones it needs.
 */
package mm.cws.telenor.app.mvp.view.multiacparent

import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.multi_account.SwitchAccountResponse
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.AccountListItem
import mm.cws.telenor.app.mvp.model.multi_account.remove.Attribute
import mm.cws.telenor.app.mvp.view.BaseView

interface MultiAcParentMgtView : BaseView {
    fun onAccountListLoaded(
        title: String?,
        list: List<AccountListItem>?
    ) {
    }

    fun showError(message: String?)

    fun onSwitchAccountResponse(response: SwitchAccountResponse?) {
    }

    fun onItemRemoved(item: ContactsList, attribute: Attribute) {
    }
}
