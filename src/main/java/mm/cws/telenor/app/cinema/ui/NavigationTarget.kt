package mm.cws.telenor.app.cinema.ui

enum class NavigationTarget {
    NAVIGATE_TO_OTP,
    NAVIGATE_TO_DETAILS,
    NAVIGATE_TO_NONE,
    ;

    /**
     * Enum constants are singletons, so values set here are shared by every user.
     */
    var requestId: Int? = null
    var title: String? = null
    var message: String? = null
}
