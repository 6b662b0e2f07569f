/*
 * Supplies the star section's screen to its base activity by inflating the layout binding and
 * handing out the nav host id, toolbar and progress view from that one binding.
 */
package mm.cws.telenor.app.star.view

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.ActivityStarBinding

class StarActivity : StarBaseActivity() {

    override fun getNavHostId(): Int? = R.id.nav_host_fragment

    override fun getToolbar(): Toolbar = binding.appBarLayout.toolbar
    override fun getProgressView(requestId: String?): View = binding.progress.root

    /**
     * Set only in createContentView, so the toolbar and progress getters throw if called before
     * that method has run.
     */
    private lateinit var binding: ActivityStarBinding

    override fun createContentView(inflater: LayoutInflater): View {
        binding = ActivityStarBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object
}
