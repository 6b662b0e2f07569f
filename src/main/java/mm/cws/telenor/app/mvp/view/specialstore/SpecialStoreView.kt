/*
 * Contract through which the presenter reports a special store load: either the response to render
 * or an error message, which may be null.
 */
package mm.cws.telenor.app.mvp.view.specialstore

import mm.cws.telenor.app.mvp.model.special_store.SpecialStoreResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface SpecialStoreView : BaseView {
    fun showError(error: String?)
    fun showSpecialStore(response: SpecialStoreResponse)
}
