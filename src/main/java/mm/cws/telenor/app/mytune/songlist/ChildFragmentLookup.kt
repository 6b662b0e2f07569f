/*
 * Finds a child fragment by container id, null if absent or another type.
 */
package mm.cws.telenor.app.mytune.songlist

import androidx.fragment.app.Fragment

fun Fragment.findSongListFragment(fragmentId: Int): MyTuneSongListFragment? {
	return childFragmentManager.findFragmentById(fragmentId) as? MyTuneSongListFragment
}
