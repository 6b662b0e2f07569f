package mm.cws.telenor.app.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.ActivityGameBinding

/**
 * Hosts the golden farm (STAR game) screens: landing, rewards and terms. The deep link's Boolean
 * extra "autoStart" becomes the landing screen's Int argument isAutoStart (1 starts the game as
 * soon as the coupon balance arrives).
 */
class GoldenFarmGameActivity : BaseGoldenFarmGameActivity() {

    private lateinit var binding: ActivityGameBinding

    override fun createContentView(inflater: LayoutInflater): View {
        binding = ActivityGameBinding.inflate(inflater)
        return binding.root
    }

    override fun getNavHostId(): Int? = R.id.nav_host_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        val isAutoStart = if (intent.getBooleanExtra("autoStart", false)) 1 else 0
        navHost.navController.setGraph(R.navigation.golden_farm_navigation, bundleOf("isAutoStart" to isAutoStart))
    }
}
