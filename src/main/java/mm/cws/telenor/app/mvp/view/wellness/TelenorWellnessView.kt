/*
 * Callbacks through which the presenter delivers wellness data or an error message.
 */
package mm.cws.telenor.app.mvp.view.wellness

import mm.cws.telenor.app.mvp.model.telenor_wellness.TelenorWellnessResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface TelenorWellnessView : BaseView {
  fun showWellness(model: TelenorWellnessResponse)
  fun showError(msg: String)
}
