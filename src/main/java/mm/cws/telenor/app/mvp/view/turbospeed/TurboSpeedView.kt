/*
 * Callbacks the presenter uses to push results to the screen: offer data, error text, subscription
 * success, and a titled message dialog.
 */
package mm.cws.telenor.app.mvp.view.turbospeed

import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedResponse
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedSubscriptionResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface TurboSpeedView : BaseView {

    fun showTurboSpeedData(data: TurboSpeedResponse)
    fun showError(error: String)
    fun showSubscriptionSuccess(data: TurboSpeedSubscriptionResponse)
    fun showMessageDialog(title: String, message: String)
}
