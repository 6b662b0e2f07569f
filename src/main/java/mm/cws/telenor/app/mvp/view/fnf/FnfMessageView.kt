/*
 * View contract for screens whose presenter only needs to show an error message.
 */
package mm.cws.telenor.app.mvp.view.fnf

import mm.cws.telenor.app.mvp.view.BaseView

interface FnfMessageView : BaseView {
    fun showError(message: String)
}
