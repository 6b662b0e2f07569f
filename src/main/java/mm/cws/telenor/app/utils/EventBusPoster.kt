/*
 * Posts either a CodeHolder wrapping an int code or a LogoutEvent to the default greenrobot
 * EventBus, for its subscribers.
 */
package mm.cws.telenor.app.utils

import mm.cws.telenor.app.codes.CodeHolder
import mm.cws.telenor.app.events.LogoutEvent

import org.greenrobot.eventbus.EventBus

object EventBusPoster {
    @JvmStatic
    fun postCode(code: Int) {
        EventBus.getDefault().post(CodeHolder(code))
    }

    fun postLogoutEvent() {
        EventBus.getDefault().post(LogoutEvent())
    }
}
