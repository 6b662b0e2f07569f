/*
 * Pages for a ViewPager2 are built from string resource ids: there is one page per id passed, in
 * the order given, and each id picks the fragment created for that page.
 */
package mm.cws.telenor.app.mytune.account

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import mm.cws.telenor.app.R

class TabPagerAdapter(
    fragment: Fragment, private vararg val titleIds: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = titleIds.size

    /**
     * Any id not listed below yields an empty Fragment instead of throwing.
     */
    override fun createFragment(position: Int): Fragment = when (titleIds[position]) {
        R.string.mytune_account_tab_crbt -> CallerSettingsFragment.newInstance()
        R.string.mytune_account_tab_rrbt -> MyAccountServiceFragment.create()
        R.string.mytunes_tab_song_collection -> MyAccountSongCollectionFragment.create()
        R.string.transaction -> TransactionFragment.create()
        else -> Fragment()
    }
}
