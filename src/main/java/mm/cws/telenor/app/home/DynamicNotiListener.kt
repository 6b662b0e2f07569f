/*
 * Declares a single-method callback, so a lambda can receive each DynamicNoti payload.
 */
package mm.cws.telenor.app.home

import mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification.DynamicNoti

/**
 * Receives a dynamic-notification payload.
 */
fun interface DynamicNotiListener {
    fun onDynamicNotification(noti: DynamicNoti)
}
