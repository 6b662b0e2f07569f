/*
 * Shows one video-on-demand tab, chosen by the cinemaSource navigation argument. The Viu tab loads
 * a URL into an embedded web view, while the Mahar and big9 tabs show a list. An activity-scoped
 * view model supplies the tab data, and a fragment-scoped one fetches item details. Tapping an
 * item fetches its details and then opens a series or single-title screen, and the registration
 * container leads to the subscription screen.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.binding.FragmentCinemaVodBinding
import mm.cws.telenor.app.cinema.data.model.CinemaAttribute
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.data.model.CinemaParentListItem
import mm.cws.telenor.app.cinema.data.model.TabNames
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.cinema.view.list.CinemaListAdapter
import mm.cws.telenor.app.common.PermissionResultListener
import mm.cws.telenor.app.common.createWebViewManager
import mm.cws.telenor.app.utils.UserSession

class CinemaVodFragment : BaseBindingFragment<FragmentCinemaVodBinding>() {

    private val navArgs: CinemaVodFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so its attribute, parentItems and refreshing state are shared beyond
     * this fragment.
     */
    private val vodViewModel: CinemaViewModel by activityViewModels()
    /**
     * Scoped to the fragment. It is returned from getViewModel and used for detail lookups.
     */
    private val cinemaViewModel: CinemaViewModel by viewModels()
    /**
     * Created on first use, so a Viu tab never builds it.
     */
    private val adapter by lazy {
        CinemaListAdapter()
    }
    private val webViewManager = createWebViewManager()
    private val tmWebView by webViewManager

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCinemaVodBinding {
        return FragmentCinemaVodBinding.inflate(inflater, container, false)
    }

    private fun setupList() {
        binding.vodRecyclerView.isNestedScrollingEnabled = false
        binding.vodRecyclerView.adapter = adapter
        adapter.onItemClickListener = this::onPlayItem
        adapter.onBannerClickListener = this::onPlayItem
    }

    private fun setupWebView() {
        tmWebView.bindViews(
            binding.webView,
            binding.progressBar,
            binding.fullscreenContainer,
            activity as? PermissionResultListener
        )
        tmWebView.attachActivity(activity)
    }

    /**
     * Reverses the setRefreshing(true) done for Mahar in handleAttribute, under the same
     * onboarding check.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!UserSession.dataManager.isVodOnboardingShown()) {
            vodViewModel.setRefreshing(false)
        }
    }

    private fun isBig9Tab(): Boolean {
        return navArgs.getCinemaSource() == "big9"
    }

    private fun isMaharTab(): Boolean {
        return navArgs.getCinemaSource() == TabNames.MAHAR.value
    }

    private fun isViuTab(): Boolean {
        return navArgs.getCinemaSource() == TabNames.VIU.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Viu shows only the web view container, while Mahar and big9 show the list and
        // registration containers.
        binding.containerViewViu.visibility = if (isViuTab()) View.VISIBLE else View.GONE
        binding.containerViewMahar.visibility = if (isMaharTab() || isBig9Tab()) View.VISIBLE else View.GONE
        binding.containerViewReg.visibility = if (isMaharTab() || isBig9Tab()) View.VISIBLE else View.GONE

        if (isViuTab()) setupWebView()
        if (isMaharTab() || isBig9Tab()) setupList()

        // For big9 the registration container shown above is hidden again, so only Mahar keeps it.
        if (isBig9Tab()) {
            binding.containerViewReg.visibility = View.GONE
            vodViewModel.loadBig9Poster()
        }

        vodViewModel.attribute.observe(viewLifecycleOwner, this::handleAttribute)
        vodViewModel.parentItems.observe(viewLifecycleOwner, this::updateMaharList)
        binding.containerViewReg.setOnClickListener(this::onActionClicked)
    }

    /**
     * parentItems fill the list only on the big9 tab. Mahar takes its list from the attribute
     * instead.
     */
    private fun updateMaharList(data: List<CinemaParentListItem>?) {
        if (isBig9Tab()) adapter.submitList(data)
    }

    override fun getViewModel(): BaseViewModel? {
        return cinemaViewModel
    }

    /**
     * Only Viu and Mahar react to the attribute. Viu loads a URL only when one is present. Mahar
     * replaces the list, possibly with null, and turns refreshing on while onboarding has not been
     * shown.
     */
    private fun handleAttribute(data: CinemaAttribute?) {
        if (isViuTab()) {
            val viuUrl = data?.vOD?.viu
            viuUrl?.also {
                tmWebView.setUrl(it)
            }
        } else if (isMaharTab()) {
            adapter.submitList(data?.vOD?.mahar)
            if (!UserSession.dataManager.isVodOnboardingShown()) {
                vodViewModel.setRefreshing(true)
            }
        }
    }

    /**
     * Items without a cinemaId are ignored. Each tap observes the LiveData returned for that id,
     * so openPlayer runs on every emission while the view lives.
     */
    private fun onPlayItem(model: CinemaListItem) {
        val id = model.cinemaId ?: return
        val mutableLiveData = cinemaViewModel.getVodDetails(id)
        mutableLiveData.observe(viewLifecycleOwner, this::openPlayer)
    }

    /**
     * Navigates only when id, source, title and description are all non-null; bannerImage and
     * seasons may be null. Series go to the series screen with their seasons as an array, and
     * anything else goes to the single-title screen. Both destinations carry whether the tab is
     * big9.
     */
    private fun openPlayer(item: CinemaListItem?) {
        item ?: return
        val id = item.cinemaId ?: return
        val vodSource = item.source ?: return
        val title = item.title ?: return
        val description = item.description ?: return
        val action = when {
            item.isSeries() -> CinemaVodFragmentDirections.actionToSeriesDetailsFragment(
                cinemaId = id,
                cinemaTitle = title,
                cinemaDescription = description,
                cinemaSource = vodSource,
                thumbImage = item.bannerImage,
                isFromBig9 = isBig9Tab(),
                seasons = item.seasons?.toTypedArray()
            )

            else -> CinemaVodFragmentDirections.actionToCinemaDetailsFragment(
                cinemaId = id,
                cinemaTitle = title,
                cinemaDescription = description,
                cinemaSource = vodSource,
                thumbImage = item.bannerImage,
                isFromBig9 = isBig9Tab()
            )
        }
        navigateTo(action)
        // Logged under this one name whichever tab opened the item.
        logEvent("YaTha_MaharPlay")
    }

    private fun onActionClicked(view: View?) {
        val action = CinemaVodFragmentDirections.actionToCinemaSubscriptionFragment()
        navigateTo(action)
    }
}
