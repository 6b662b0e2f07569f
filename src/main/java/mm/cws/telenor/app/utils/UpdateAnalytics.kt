package mm.cws.telenor.app.utils

/**
 * The digital-campaign events of the in-app update and of the STAR game screens, logged through
 * [DigitalTracker] (which drops them unless a digital deep link opened the app).
 */
object UpdateAnalytics {

    @JvmStatic
    fun onUpdateStarted() = DigitalTracker.trackAppUpdate()

    @JvmStatic
    fun trackLandingScreen() = DigitalTracker.trackStarGameHomePage()

    @JvmStatic
    fun trackPurchaseLifePage() = DigitalTracker.trackStarGamePurchaseLifePage()

    @JvmStatic
    fun trackTermsClick() = DigitalTracker.trackStarGameTnc()

    @JvmStatic
    fun trackRewardClick() = DigitalTracker.trackStarGameReward()

    @JvmStatic
    fun trackPlayClick() = DigitalTracker.trackStarGamePlay()
}
