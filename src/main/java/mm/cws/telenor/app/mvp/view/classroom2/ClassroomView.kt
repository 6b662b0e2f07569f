/*
 * Defines the callbacks through which a presenter hands a view either loaded classroom data or an
 * error message.
 */
package mm.cws.telenor.app.mvp.view.classroom2

import mm.cws.telenor.app.mvp.model.telenor_classroom.TelenorClassroomResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface ClassroomView : BaseView {

    fun onClassroomsLoaded(jsonData: TelenorClassroomResponse, index : Int)
    fun onApiError(msg: String?)
}
