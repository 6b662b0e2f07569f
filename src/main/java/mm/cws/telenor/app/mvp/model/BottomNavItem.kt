package mm.cws.telenor.app.mvp.model

/** The dashboard's bottom navigation tabs. */
enum class BottomNavItem {
    HOME, SHOP, ACCOUNT, NEWS, MENU
}
