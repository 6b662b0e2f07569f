/*
 * Builds the reward tab fragments from a mutable list of tab title resource ids, which serve as
 * both titles and item ids. The list starts with three tabs and can be changed with addTab and
 * removeTab, which tell the pager about each insert or removal. Because ids come from the resource
 * ids, fragments stay matched to their tab when the list changes.
 */
package mm.cws.telenor.app.star.view.offers

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import mm.cws.telenor.app.R
import mm.cws.telenor.app.star.view.fragments.starrewards.StarAllRewardsFragment
import mm.cws.telenor.app.star.view.fragments.starrewards.StarMyFavoritesFragment
import mm.cws.telenor.app.star.view.fragments.starrewards.StarOnlyMeFragment
import mm.cws.telenor.app.star.view.fragments.starrewards.StarTelenorRewardsFragment

class RewardsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Lets FragmentStateAdapter drop the saved fragment of a removed tab, since the ids are
     * resource ids rather than positions.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabItemIds.contains(itemId)
    }
    override fun createFragment(position: Int): Fragment {
        // Any id other than the three listed, including the favourites title, creates the
        // favourites fragment.
        return when(getTabTitleRes(position)){
            R.string.label_all_rewards -> StarAllRewardsFragment()
            R.string.label_only_me -> StarOnlyMeFragment()
            R.string.label_telenor_rewards -> StarTelenorRewardsFragment()
            else -> StarMyFavoritesFragment()
        }
    }

    @StringRes
    fun getTabTitleRes(position: Int): Int {
        return tabIds[position]
    }

    /**
     * Searches tabIds for the given value, so callers pass a title resource id; it returns the
     * removed index, or -1 if that tab is absent.
     */
    fun removeTab(position: Int): Int {
        val index = tabIds.indexOf(position)
        if(index != -1){
            tabIds.removeAt(index)
            notifyItemRemoved(index)
        }
        return index
    }

    fun addTab(position: Int, @StringRes tabId: Int): Int {
        // A duplicate tab id is rejected and returns -1, keeping item ids unique.
        if(!tabIds.contains(tabId)) {
            tabIds.add(position, tabId)
            notifyItemInserted(position)
            return position
        }
        return -1
    }

    override fun getItemCount(): Int {
        return tabIds.size
    }

    override fun getItemId(position: Int): Long {
        return  tabIds[position].toLong()
    }


    private val tabItemIds get() = tabIds.map { it.toLong() }

    /**
     * Starting order is Telenor rewards, all rewards, then favourites; the only-me tab appears
     * only if added.
     */
    private val tabIds = mutableListOf(R.string.label_telenor_rewards, R.string.label_all_rewards, R.string.label_my_favourites)

    companion object
}
