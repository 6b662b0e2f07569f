/*
 * Hosts the card navigation graph, picks its first screen from the launch intent's URI, and hides
 * the app bar while a permission result reports fullscreen.
 */
package mm.cws.telenor.app.card

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import mm.cws.telenor.app.BaseActivity
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.ActivityCardBinding
import mm.cws.telenor.app.common.PermissionResultListener
import mm.cws.telenor.app.utils.isNotResumed

class CardActivity : BaseActivity(), PermissionResultListener {
    /**
     * Set in createContentView. getToolbar and onPermissionResult throw if they are called before
     * it.
     */
    private lateinit var binding: ActivityCardBinding

    override fun getNavHostId(): Int {
        return R.id.nav_host_fragment
    }

    override fun getStartDestination(intent: Intent?): Int {
        val segments = intent?.data?.pathSegments
        // Any path segment equal to aia counts, so both /card/aia and /aia/5 start at aiaFragment.
        // An intent without data starts at cardFragment.
        if (segments != null && "aia" in segments) {
            return R.id.aiaFragment
        }
        return R.id.cardFragment
    }

    override fun onPermissionResult(isFullscreen: Boolean) {
        // Results that arrive while the activity is not resumed are dropped.
        if (lifecycle.isNotResumed()) return
        binding.appBar.appBarLayout.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding = ActivityCardBinding.inflate(inflater)
        return binding.root
    }

    override fun getToolbar(): Toolbar {
        return binding.appBar.toolbar
    }

    companion object
}
