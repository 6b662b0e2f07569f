/*
 * Supplies the two pages of a ViewPager2: position 0 builds a GoldenFarmRewardsListFragment and
 * position 1 builds a GoldenFarmRewardHistoryFragment.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardHistoryFragment
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsListFragment

class RewardsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    // initialize Fragment factories so that new fragment instances are created
    private val fragmentFactories: Map<Int, () -> Fragment> = mapOf(
        0 to { GoldenFarmRewardsListFragment() }, 1 to { GoldenFarmRewardHistoryFragment() })

    override fun createFragment(position: Int): Fragment {
        // Each factory call returns a fresh instance, as FragmentStateAdapter expects; any
        // position other than 0 or 1 throws IndexOutOfBoundsException.
        return (fragmentFactories[position] ?: throw IndexOutOfBoundsException()).invoke()
    }

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }

}
