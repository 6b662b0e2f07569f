package mm.cws.telenor.app.home

import android.os.Bundle
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger

/**
 * Coroutine body for HomeFragment.showDialogKyoThone: open the Kyo Thone dialog when the response
 * carries an attribute, otherwise log the failure analytics event.
 */
internal fun kyoThoneDialogCoroutine(fragment: HomeFragment, kyoThone: KyoThone?) {
    // A response without a data attribute counts as a failure, the same as a null response.
    if (kyoThone == null || kyoThone.getData()?.attribute == null) {
        val bundle = Bundle()
        val dataManager = fragment.getDataManager()
        val userId = dataManager?.userId
        // user_id is left out of the event when the data manager or its id is null.
        if (userId != null) {
            bundle.putInt("user_id", userId.toInt())
        }
        bundle.putString("status", "failed")
        AnalyticsTracker.logEvent(fragment.getFacebookEventLogger(), fragment.getFirebaseAnalytics(), bundle, "Kyo_Thone")
    } else {
        AppLogger.logTagged("showDialogKyoThone", "showKyoThoneDialog")
        fragment.showKyoThoneConfirmation(kyoThone)
    }
}
