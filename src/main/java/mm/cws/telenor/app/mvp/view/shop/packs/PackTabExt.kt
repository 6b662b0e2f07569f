package mm.cws.telenor.app.mvp.view.shop.packs

import com.google.android.material.tabs.TabLayout

/**
 * Returns null when the tag holds anything other than a PackTab, including null.
 */
fun TabLayout.Tab.getPackTab(): PackTab? {
    return tag as? PackTab
}
