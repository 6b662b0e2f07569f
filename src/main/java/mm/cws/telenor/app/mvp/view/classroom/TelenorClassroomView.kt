/*
 * The presenter calls back through this contract: populate with a loaded response and its code, or
 * showApiError with a message that may be null.
 */
package mm.cws.telenor.app.mvp.view.classroom

import mm.cws.telenor.app.mvp.model.telenor_classroom.TelenorClassroomResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface TelenorClassroomView : BaseView {

    fun populate(response: TelenorClassroomResponse, code: Int)

    fun showApiError(msg: String?)
}
