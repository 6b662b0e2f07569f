/*
 * Creates a TmVideoPlayerManager with this fragment as its only argument.
 */
package mm.cws.telenor.app.common

import androidx.fragment.app.Fragment

fun Fragment.createVideoPlayerManager(): TmVideoPlayerManager = TmVideoPlayerManager(this)
