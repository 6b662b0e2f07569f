package mm.cws.telenor.app.mvp.view.shop.packs

/**
 * The dashboard's Shop tab: the tabbed pack shop (promo, flexiplan, data, voice, …) that
 * [PackTabsFragment] shows, opened through its factories `newInstance()` and
 * `newInstanceWithView(tab)`.
 */
typealias PacksFragment = PackTabsFragment
