/*
 * Sends named analytics events to AnalyticsTracker and AppLogger, but only while the stored deep
 * link URI carries event_type=digital. Until setDeepLinkUri has been called, or after it is set to
 * null, every track call does nothing. Each trackX method passes a fixed event name to logEvent.
 * The two SSD methods first map a numeric product id to an event name.
 */
package mm.cws.telenor.app.utils

import android.net.Uri
import android.os.Bundle

object DigitalTracker {
    /**
     * Shared by every caller of this object and the only input isDigitalEvent reads, so replacing
     * it changes whether all later events are sent.
     */
    private var deepLinkUri: Uri? = null

    /**
     * Logs an event if the deep link's event_type is "digital"
     */
    @JvmStatic
    fun logEvent(eventName: String, parameters: Bundle? = null) {
        // The check runs on each call, so an event logged before setDeepLinkUri is dropped, not
        // queued. @JvmStatic gives Java callers a static method, but without @JvmOverloads they
        // must pass parameters themselves.
        if (isDigitalEvent()) {
            AnalyticsTracker.trackEvent(eventName, parameters)
            AppLogger.logMessage(eventName)
        }
    }

    fun trackTopUpLanding() {
        logEvent("Digital_TopUp_Landing")
    }

    fun trackYaThaHome() {
        logEvent("Digital_YaTha_Home")
    }

    /**
     * Sets the deep link URI that is checked before logging
     */
    fun setDeepLinkUri(uri: Uri?) {
        deepLinkUri = uri
    }

    /**
     * Checks if the event should be tracked (must have event_type=digital)
     */
    fun isDigitalEvent(): Boolean {
        // False when no URI is set or the parameter is absent, since null never equals "digital".
        // The match is exact and case-sensitive, so event_type=Digital is not tracked.
        // Uri.getQueryParameter throws UnsupportedOperationException on a non-hierarchical URI
        // such as mailto:.
        return deepLinkUri?.getQueryParameter("event_type") == "digital"
    }

    fun trackAppUpdate() {
        logEvent("Digital_App_Update")
    }

    fun trackFlexiPlanPurchase() {
        logEvent("Digital_FlexiPlan_Purcahse")
    }

    fun trackStarGamePlay() {
        logEvent("Digital_STARGame_Play")
    }

    fun trackMultiAccountLanding() {
        logEvent("Digital_MultiAccount_Landing")
    }

    fun trackAddMultiAccount() {
        logEvent("Digital_Add_Multi_Account")
    }

    fun trackYaThaBig9() {
        logEvent("Digital_YaTha_Big9")
    }

    // Telenor Classroom
    fun trackTelenorClassroom() {
        logEvent("Digital_Telenor_Classroom")
    }

    fun trackClassroomName(parameters: Bundle?) {
        logEvent("Digital_Classroom_Name", parameters)
    }

    fun trackFindJob() {
        logEvent("Digital_Find_Job")
    }

    fun trackStarGameReward() {
        logEvent("Digital_STARGame_Reward")
    }

    fun trackYaThaMahar() {
        logEvent("Digital_YaTha_Mahar")
    }

    fun trackStarGameHomePage() {
        logEvent("Digital_STARGame_HomePage")
    }

    fun trackStarGamePurchaseLifePage() {
        logEvent("Digital_STARGame_PurchaseLifePage")
    }

    fun trackStarGameTnc() {
        logEvent("Digital_STARGame_TNC")
    }

    fun trackTopUpButtonClick() {
        logEvent("Digital_TopUp_Button_Click")
    }

    fun trackTopUpConfirm() {
        logEvent("Digital_TopUp_Confirm")
    }

    fun trackYaThaLiveTv() {
        logEvent("Digital_Yatha_YaTha_Tab_Live_Tv")
    }

    fun trackYaThaVod() {
        logEvent("Digital_YaTha_Tab_VOD")
    }

    fun trackYaThaViu() {
        logEvent("Digital_YaTha_VIU")
    }

    fun trackTelenorWellness() {
        logEvent("Digital_Telenor_Wellness")
    }

    fun trackPopPopParPar() {
        logEvent("Digital_Pop_Pop_ParPar")
    }

    fun trackSsdPopUp(productId: String) {
        // Non-numeric ids such as "abc" return without logging, while "025" parses to 25 and is
        // handled like "25".
        val numericId = productId.toIntOrNull() ?: return

        // Ids not listed here, such as 100, return silently. The same six ids map to purchase
        // names in trackSsdPurchase, so a new product needs an entry in both.
        val eventName = when (numericId) {
            225 -> "Digital_TS_15_PopUp"
            25  -> "Digital_SSD_350MB_PopUp"
            26  -> "Digital_SSD_480MB_PopUp"
            187 -> "Digital_SSD_770MB_PopUp"
            240 -> "Digital_SSD_965MB_PopUp"
            239 -> "Digital_SKS_7_PopUp"
            else -> return
        }

        logEvent(eventName)
    }

    fun trackSsdPurchase(productId: String) {
        val numericId = productId.toIntOrNull() ?: return

        val eventName = when (numericId) {
            225 -> "Digital_TS_15_Purchase"
            25  -> "Digital_SSD_350MB_Purchase"
            26  -> "Digital_SSD_480MB_Purchase"
            187 -> "Digital_SSD_770MB_Purchase"
            240 -> "Digital_SSD_965MB_Purchase"
            239 -> "Digital_SKS_7_Purchase"
            else -> return
        }

        logEvent(eventName)
    }
}
