/*
 * Supplies three search tabs to a ViewPager2. Position 0 searches by song. Positions 1 and 2 build
 * the artist/album search fragment, passing 1 and 2 as its argument.
 */
package mm.cws.telenor.app.mytune.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import mm.cws.telenor.app.mytune.search.byartistalbum.SearchByArtistAlbumFragment
import mm.cws.telenor.app.mytune.search.bysong.SearchBySongFragment

class TunePagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val fragmentFactories: Map<Int, () -> Fragment> = mapOf(
        0 to { SearchBySongFragment() },
        1 to { SearchByArtistAlbumFragment.newInstance(1) },
        2 to { SearchByArtistAlbumFragment.newInstance(2) }
    )

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }

    override fun createFragment(position: Int): Fragment {
        // Builds a new fragment on every call. Any position outside 0 to 2 throws
        // IndexOutOfBoundsException.
        return fragmentFactories[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
