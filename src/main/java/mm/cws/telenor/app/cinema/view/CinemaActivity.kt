/*
 * Hosts the cinema section: it builds the view binding, installs the cinema navigation graph and
 * drives a bottom bar that switches between the VOD and live TV destinations, plus a tab strip of
 * VOD providers. Each navigation change recomputes which bars show, their highlight colours and
 * whether the info menu item is visible. The view model's tabs fill the tab strip, and its loading
 * and refreshing flags start or cancel one-time onboarding tours whose completion is saved in
 * UserSession. Fullscreen reports arriving through onPermissionResult hide the app bar, tabs and
 * bottom bar.
 */
package mm.cws.telenor.app.cinema.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.delay
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnCompleteListener
import mm.cws.telenor.app.BaseActivity
import mm.cws.telenor.app.NavigationHandler
import mm.cws.telenor.app.R
import mm.cws.telenor.app.card.WebViewActivity
import mm.cws.telenor.app.binding.CinemaBinding
import mm.cws.telenor.app.cinema.data.model.TabData
import mm.cws.telenor.app.cinema.data.model.TabNames
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.cinema.view.fragments.CinemaVodFragmentDirections
import mm.cws.telenor.app.cinema.view.fragments.CinemaFragmentDirections
import mm.cws.telenor.app.common.PermissionResultListener
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabController
import mm.cws.telenor.app.mvp.view.shop.packs.getPackTab
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.DigitalTracker
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.getFaqUrl
import mm.cws.telenor.app.utils.getLocalizedFaqUrl
import mm.cws.telenor.app.utils.isCreated
import mm.cws.telenor.app.utils.isNotResumed
import mm.cws.telenor.app.utils.setTextColorRes
import mm.cws.telenor.app.utils.tintDrawable

class CinemaActivity : BaseActivity(), PermissionResultListener {
    /**
     * Assigned only in createContentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CinemaBinding
    private val viewModel: CinemaViewModel by viewModels()
    private lateinit var tabController: PackTabController
    /**
     * Kept so a later false flag can cancel a tour that is still showing.
     */
    private var liveTvTour: FancyShowCaseQueue? = null
    private var vodTour: FancyShowCaseQueue? = null
    /**
     * Caches the last value so the menu is rebuilt only when it flips.
     */
    private var menuInfoVisible: Boolean = true

    override fun showProgress(progress: Progress) {
        // Progress updates are dropped unless lifecycle.isCreated() holds.
        if (!lifecycle.isCreated()) return
        binding.progressBar.root.visibility = if (progress.isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        super.onDestinationChanged(controller, destination, arguments)

        updateBottomNavVisibility(destination.id, false)
        updateBottomNavColors(destination.id)
        updateTabLayoutVisibility(destination.id, false)

        // The info item is hidden only on the OTP destination.
        val newMenuInfoVisible = destination.id != R.id.cinemaOtpFragment

        // Moving from VOD to live TV keeps true and skips the rebuild, while moving to the OTP
        // screen flips it to false and rebuilds; onCreateOptionsMenu reads the field when the menu
        // is rebuilt.
        if (menuInfoVisible != newMenuInfoVisible) {
            invalidateOptionsMenu()
        }

        menuInfoVisible = newMenuInfoVisible
    }

    override fun getNavHostId(): Int?
        {
            return R.id.nav_host_fragment
        }


    override fun getProgressView(requestId: String?): View {
        return binding.progressBar.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController.graph =
                navController.navInflater.inflate(R.navigation.cinema_navigation)

        // The tab controller wraps tabLayoutCinemaVod, which updateTabLayoutVisibility also shows
        // or hides.
        tabController = PackTabController(binding.tabLayoutCinemaVod, itemLayout = R.layout.layout_tab_cinema_vod)

        binding.rlBottomNavVod.setOnClickListener(::onVodNavClick)
        binding.rlBottomNavLiveTv.setOnClickListener(::onLiveTvNavClick)
        viewModel.progress.observe(this, ::showProgress)
        // Each new tab list goes through onTabListChanged, which also applies a source query
        // parameter from the launching deep link.
        viewModel.tabs.observe(this) { tabs -> onTabListChanged(tabController, tabs) }
        // The loading flag controls the live TV tour and the refreshing flag controls the VOD
        // tour.
        viewModel.loading.observe(this) { onLiveTvOnboardingChanged(it) }
        viewModel.refreshing.observe(this) { onVodOnboardingChanged(it) }
        // Called after the observers are registered, so they are in place to receive the result.
        viewModel.loadTabs()
        val deeplink = intent?.data

        val deeplinkSource = deeplink?.lastPathSegment
        val deeplinkUrl =
                deeplink?.pathSegments
        // Both branches do the same thing: a deep link whose last segment is cinema, or whose path
        // has an exact segment liveTv, counts as opened.
        if (deeplinkSource == "cinema") {
            onDeepLinkOpened()
        } else if (deeplinkUrl != null && deeplinkUrl.contains("liveTv")) {
            onDeepLinkOpened()
        }

        handleIntent(intent)

        // Selecting a tab navigates only while the VOD fragment is current; on other destinations
        // the selection has no effect, and analytics fire only after that navigation.
        tabController.addTabSelectedListener { _, packTab ->
            val isVodTab = navController.currentDestination?.id == R.id.cinemaVodFragment
            if (isVodTab) {
                NavigationHandler.navigate(
                        this,
                        CinemaVodFragmentDirections.actionToVodFragment(
                                packTab.id,
                        ),
                )

                if (packTab.id == TabNames.VIU.value) {
                    DigitalTracker.trackYaThaViu()
                    AnalyticsTracker.logEvent("YaTha_VIU")
                } else if (packTab.id == TabNames.MAHAR.value) {
                    DigitalTracker.trackYaThaMahar()
                } else if (packTab.id == TabNames.BIG9.value) {
                    DigitalTracker.trackYaThaBig9()
                }
            }
        }
    }

    private fun onLiveTvOnboardingChanged(show: Boolean?) {
        // A null or false value cancels any tour that is already running.
        if (show == true) {
            displayLiveTvOnboarding()
        } else {
            liveTvTour?.cancel(true)
        }
    }

    private fun onVodOnboardingChanged(show: Boolean?) {
        if (show == true) {
            displayVodOnboarding()
        } else {
            vodTour?.cancel(true)
        }
    }

    private fun displayVodOnboarding() {
        if (!UserSession.dataManager.isVodOnboardingShown()) {
            // The block waits until the activity is started, then waits one more second before
            // building the tour.
            lifecycleScope.launchWhenStarted {
                delay(1000)

                val tour = FancyShowCaseQueue()

                // Adds a highlight for the tab with the given id, if that tab is shown
                fun showTabOnboarding(tour: FancyShowCaseQueue, id: String, layoutId: Int) {
                    // A tab that is missing or has no view yet is skipped, so the tour holds only
                    // the tabs on screen.
                    tabController.findTab(id)?.view?.let { tabView ->
                        tour.add(
                                FancyShowCaseView.Builder(this@CinemaActivity)
                                        .focusOn(tabView)
                                        .disableFocusAnimation()
                                        .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                        .customView(layoutId, null)
                                        .build(),
                        )
                    }
                }

                // Reads the current list once; if it is null the tour gets no steps.
                val tabs = viewModel.tabs.value
                tabs?.forEach { tab ->
                    showTabOnboarding(
                            tour,
                            tab.tab.value,
                            when (tab.tab) {
                                TabNames.VIU -> R.layout.layout_onboarding_yatha_viu
                                TabNames.MAHAR -> R.layout.layout_onboarding_yatha_mahar
                                TabNames.BIG9 -> R.layout.layout_onboarding_yatha_big9
                            },
                    )
                }

                tour.setCompleteListener(
                        object : OnCompleteListener {
                            override fun onComplete() {
                                // The shown flag is saved only when the tour completes, so a tour
                                // that never completes is shown again later.
                                UserSession.dataManager.setVodOnboardingShown(true)
                            }
                        },
                )

                // Stays null until this delayed block runs. It is kept so a later false from
                // refreshing can call cancel(true) on it.
                tour.show()
                // Stays null until this delayed block runs. It is kept so a later false from
                // refreshing can call cancel(true) on it.
                vodTour = tour
            }
        }
    }

    private fun displayLiveTvOnboarding() {
        // Same pattern as the VOD tour: skipped once the saved flag is set, and run after start
        // plus one second.
        if (!UserSession.dataManager.isLiveTvOnboardingShown()) {
            lifecycleScope.launchWhenStarted {
                delay(1000)

                val liveTvTooltip = FancyShowCaseView.Builder(this@CinemaActivity)
                        .focusOn(binding.llBottomNavLiveTv)
                        .disableFocusAnimation()
                        .focusShape(FocusShape.ROUNDED_RECTANGLE)
                        .customView(R.layout.layout_onboarding_yatha_livetv, null)
                        .build()

                val vodTooltip = FancyShowCaseView.Builder(this@CinemaActivity)
                        .focusOn(binding.llBottomNavVod)
                        .disableFocusAnimation()
                        .focusShape(FocusShape.ROUNDED_RECTANGLE)
                        .customView(R.layout.layout_onboarding_yatha_vod, null)
                        .build()

                val tour = FancyShowCaseQueue()
                // The live TV step comes first, then the VOD step.
                tour.add(liveTvTooltip).add(vodTooltip)
                tour.setCompleteListener(
                        object : OnCompleteListener {
                            override fun onComplete() {
                                UserSession.dataManager.setLiveTvOnboardingShown(true)
                            }
                        },
                )

                tour.show()
                liveTvTour = tour
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_cinema, menu)
        // Applies the flag cached by onDestinationChanged.
        menu?.findItem(R.id.menuItemInfo)?.isVisible = menuInfoVisible
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItemInfo) {
            // The localized FAQ URL is used only when getFaqUrl returns null.
            val url =
                    getFaqUrl() ?: getLocalizedFaqUrl()
            // A category query parameter from the view model is added, so the FAQ page opens for
            // the current cinema context.
            val uri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("category", viewModel.getFaqCategoryName())
                    .build()

            WebViewActivity.start(this, uri.toString(), "FAQs")

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onVodNavClick(view: View) {
        DigitalTracker.trackYaThaVod()
        val currentId = navController.currentDestination?.id
        // The selected provider id is passed on so the VOD screen opens on that tab; it is null
        // when no tab is selected.
        val selectedTab = tabController.getSelectedTab()?.getPackTab()?.id
        // Navigation happens only from the live stream screen, so tapping VOD on any other
        // destination only records the tracking event.
        if (currentId == R.id.cinemaLiveStreamFragment) {
            NavigationHandler.navigate(this, CinemaFragmentDirections.actionToCinemaVodFragment(selectedTab))
            AnalyticsTracker.logEvent("YaTha_Tab_VOD")
        }
    }

    private fun onLiveTvNavClick(view: View) {
        val tabID = R.id.cinemaLiveStreamFragment
        // Pops back to the existing live stream entry and keeps it; if that entry is not on the
        // back stack, the navigation controller leaves the stack unchanged.
        navController.popBackStack(tabID, false)
        DigitalTracker.trackYaThaLiveTv()
    }

    private fun onTabListChanged(tabController: PackTabController, tabDataList: List<TabData>) {
        // Each tab is passed as a single id-to-name pair.
        tabDataList.forEach { tabController.setTabsFromPairs(it.tab.value to it.name) }

        val deeplink = intent?.data
        // After the tabs are set, a deep link with source equal to a tab id preselects that tab.
        deeplink?.getQueryParameter("source")?.let { tabController.selectTab(it) }
    }

    private fun updateBottomNavVisibility(destinationId: Int, isFullscreen: Boolean = false) {
        binding.rlCinemaBottomNav.visibility =
                if (isFullscreen || destinationId !in intArrayOf(
                                R.id.cinemaVodFragment,
                                R.id.cinemaLiveStreamFragment,
                        )
                ) View.GONE else View.VISIBLE
    }

    private fun updateTabLayoutVisibility(destinationId: Int, isFullscreen: Boolean = false) {
        // The tab strip needs the VOD destination and at least one tab; with zero tabs it stays
        // hidden even on VOD.
        binding.tabLayoutCinemaVod.visibility =
                if (isFullscreen || destinationId != R.id.cinemaVodFragment || binding.tabLayoutCinemaVod.tabCount <= 0) View.GONE else View.VISIBLE
    }

    private fun updateBottomNavColors(destinationId: Int) {
        val vodColor = getTabColor(destinationId == R.id.cinemaVodFragment)
        val liveTVColor = getTabColor(destinationId == R.id.cinemaLiveStreamFragment)
        binding.imgBottomNavVod.tintDrawable(vodColor)
        binding.imgBottomNavLiveTv.tintDrawable(liveTVColor)

        binding.tvBottomNavVod.setTextColorRes(vodColor)
        binding.tvBottomNavLiveTv.setTextColorRes(liveTVColor)
    }

    /**
     * Returns a colour resource id, not a colour value, which is what tintDrawable and
     * setTextColorRes receive.
     */
    private fun getTabColor(isSelected: Boolean): Int {
        return if (isSelected) R.color.colorAccent else R.color.colorWhite
    }

    override fun onPermissionResult(isFullscreen: Boolean) {
        // Reports are ignored unless the activity is resumed.
        if (lifecycle.isNotResumed()) return
        binding.appBarLayout.appBarLayout.visibility =
                if (isFullscreen) View.GONE else View.VISIBLE

        // With no current destination, the app bar is still updated but the tabs and bottom bar
        // keep their state.
        val id = navController.currentDestination?.id ?: return
        updateTabLayoutVisibility(id, isFullscreen)
        updateBottomNavVisibility(id, isFullscreen)
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding = CinemaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getToolbar(): Toolbar?
        {
            return binding.appBarLayout.toolbar
        }

    companion object
}
