package mm.cws.telenor.app.home

import java.util.Date
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.UserSession

/**
 * Runs after onboarding to decide whether dynamic notifications should be shown.
 */
internal class DynamicBlockCheckLambda(private val fragment: HomeFragment) : Function0<Unit> {
    fun checkDynamicBlockInterval() {
        AppLogger.logMessage("dynamicAfterOnBoardBlock")
        // Show right away unless already showing or a cached entry exists for the key.
        if (!fragment.isDynamicNotiShowing && !fragment.getDataManager().getCachedBoolean(UserSession.parentToken)) {
            fragment.showDynamicNotifications()
        }
        // Re-show once the configured interval (in seconds) has elapsed.
        val token = UserSession.parentToken
        val dm = fragment.getDataManager()
        // Without a cached entry or notification nothing more happens; the first block may already
        // have shown it.
        if (!dm.getCachedBoolean(token) || dm.getDynamicNotification(token) == null) return
        val dynamicNoti = dm.getDynamicNotification(token)!!
        val itv = dynamicNoti.interval!!
        // The interval is in seconds, e.g. cached at t with interval 60, it re-shows from t +
        // 60000 ms.
        if (Date().getTime() >= dm.getDynamicNotificationClosedTime(token) + itv * 1000) {
            fragment.isDynamicNotiShowing = true
            fragment.showDynamicNotifications()
            dm.saveCachedBoolean(token, false)
        }
    }

    override fun invoke() {
        checkDynamicBlockInterval()
    }
}
