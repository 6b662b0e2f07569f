package mm.cws.telenor.app.mvp.view.shop.packs

import com.google.android.material.tabs.TabLayout

/**
 * Returns null when i() holds anything other than a PackTab, including null.
 */
fun TabLayout.Tab.getPackTab(): PackTab? {
    return i() as? PackTab
}
