/*
 * Gives a two-page pager with a fixed count, showing the rewards fragment first and the near-me
 * fragment second.
 */
package mm.cws.telenor.app.star.view.offers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import mm.cws.telenor.app.star.view.fragments.starrewards.StarNearMeFragment
import mm.cws.telenor.app.star.view.fragments.starrewards.StarRewardsFragment

class RewardsTabsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 creates the near-me fragment.
        return if (position == 0) StarRewardsFragment() else StarNearMeFragment()
    }

    override fun getItemCount(): Int {
        return ITEM_SIZE
    }

    companion object {
        private const val ITEM_SIZE = 2
    }
}
