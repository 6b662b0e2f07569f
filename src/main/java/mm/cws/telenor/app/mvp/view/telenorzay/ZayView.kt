/*
 * Callbacks a Zay view receives: a loaded TelenorZayResponse, or error text to display.
 */
package mm.cws.telenor.app.mvp.view.telenorzay

import mm.cws.telenor.app.mvp.model.telenor_zay.TelenorZayResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface ZayView : BaseView {

    fun onZayResponse(data: TelenorZayResponse)

    fun showError(error: String?)

}
