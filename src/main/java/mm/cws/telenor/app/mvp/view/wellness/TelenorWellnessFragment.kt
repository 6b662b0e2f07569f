/*
 * Shows a wellness screen. When the activity is created, it builds a presenter, attaches itself as
 * the view and asks the presenter to fetch wellness data, passing a callback that clears saved
 * data and fetches again on goForward. The presenter answers through showWellness or showError.
 * showWellness fills optional cards, a horizontally snapping partner strip with a page indicator,
 * and a vertical category list. Tapping a partner scrolls the outer scroll view to its category,
 * and tapping a category item logs analytics and opens its link. View fields are looked up on
 * every access, so they only work while the fragment has a view.
 */
package mm.cws.telenor.app.mvp.view.wellness

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rd.PageIndicatorView

import javax.inject.Inject

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.PartnerCategoryAdapter
import mm.cws.telenor.app.adapter.WellnessCategoryAdapter
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.telenor_wellness.Partner
import mm.cws.telenor.app.mvp.model.telenor_wellness.PartnerX
import mm.cws.telenor.app.mvp.model.telenor_wellness.TelenorWellnessResponse
import mm.cws.telenor.app.mvp.presenter.wellness.WellnessPresenter
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.home.ReferralDialogHelper
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.DigitalTracker
import mm.cws.telenor.app.utils.ItemTextListener
import mm.cws.telenor.app.utils.snap.GravitySnapHelper
import mm.cws.telenor.app.utils.snap.OnSnapListener

class TelenorWellnessFragment : HiltTelenorWellnessFragment(), TelenorWellnessView, ItemTextListener<PartnerX> {
  companion object {
    fun create() = TelenorWellnessFragment()
  }

  private val TAG = "TelenorWellnessFragment"
  /**
   * Partners per page: this sets the snap interval and is the divisor for both the page count and
   * the selected page, so those stay in step.
   */
  private val itemsPerPage = 4
  private lateinit var mPresenter: WellnessPresenter<TelenorWellnessView>
  private var partnerAdapter: PartnerCategoryAdapter? = null
  private var categoryAdapter: WellnessCategoryAdapter? = null
  private var dashboardNavigator: ReferralDialogHelper? = null
  @Inject lateinit var deeplinkNavigator: DeeplinkNavigator
  /**
   * Each of these getters calls requireView(), which throws when the fragment has no view, so they
   * must not be read before onViewCreated or after the view is destroyed.
   */
  private val rvPartner get() = requireView().findViewById<RecyclerView>(R.id.rvPartner)
  private val rvCategory get() = requireView().findViewById<RecyclerView>(R.id.rvCategory)
  private val pageindicator get() = requireView().findViewById<PageIndicatorView>(R.id.pageindicator)
  private val llcategory get() = requireView().findViewById<View>(R.id.llcategory)
  private val cardContainer get() = requireView().findViewById<FragmentContainerView>(R.id.cardContainer)
  private val scrollview get() = requireView().findViewById<NestedScrollView>(R.id.scrollview)
  /**
   * This is passed to fetchWellness. goForward resets all saved data and fetches again with this
   * same callback, while the maintenance and remote-failure hooks only log.
   */
  private val sergeantCallback: MyTmSergeantCallBack = object : MyTmSergeantCallBack {
    override fun goForward() {
      AppLogger.logTagged(TAG, "goForward")
      dataManager?.resetAllSavedData()
      mPresenter.fetchWellness(this)
    }
    override fun onMaintananceModeOff() {
      AppLogger.logTagged(TAG, "onMaintananceModeOff")
    }
    override fun onMaintananceModeOn() {
      AppLogger.logTagged(TAG, "onMaintananceModeOn")
    }
    override fun onRemoteFailed() {
      AppLogger.logTagged(TAG, "onRemoteFailed")
    }
  }

  override fun getLayoutId(): Int = R.layout.fragment_telenor_wellness

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The presenter is attached before the fetch so its result can reach showWellness or
    // showError; mPresenter is lateinit, so goForward cannot run before this point.
    mPresenter = WellnessPresenter(dataManager)
    mPresenter.attachView(this)
    mPresenter.fetchWellness(sergeantCallback)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The helper is taken only when the host is DashboardMainActivity; otherwise
    // dashboardNavigator stays null.
    if (context is DashboardMainActivity) {
      dashboardNavigator = context.homeView
    }
  }

  override fun onResume() {
    super.onResume()

    setProgressVisible(true)
    setButtonEnabled(true)
    setRefreshing(true)
    setSubtitle(getString(R.string.telenor_wellness))
    setFabVisible(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    rvPartner.isFocusable = false
    rvPartner.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    partnerAdapter = PartnerCategoryAdapter { onPartnerClicked(it) }
    rvPartner.adapter = partnerAdapter

    // The strip snaps in groups of itemsPerPage. The listener turns a snapped item position into a
    // page, so position 9 with 4 per page selects page 2.
    val snapHelper = GravitySnapHelper(snapInterval = itemsPerPage)
    snapHelper.attachToRecyclerView(rvPartner)
    snapHelper.setOnSnapListener(object : OnSnapListener { override fun onSnapPositionChanged(position: Int) {
      AppLogger.logTagged("Page Indicator", position.toString())
      pageindicator.setSelected(position / itemsPerPage)
    } })

    rvCategory.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    categoryAdapter = WellnessCategoryAdapter(requireContext(), this)
    rvCategory.adapter = categoryAdapter

    DigitalTracker.trackTelenorWellness()
  }

  /**
   * A null model is ignored. After logging, a link containing the host marker goes to
   * openDeeplink, any other non-null link opens as a website with isExternal defaulting to 0, and
   * a null link opens nothing.
   */
  override fun onItemResult(model: PartnerX?, categoryName: String?) {
    model ?: return
    val bundle = Bundle()
    bundle.putString("name", model.name)
    bundle.putString("category_name", categoryName)
    AnalyticsTracker.logEvent(facebookEventLogger, firebaseAnalytics, bundle, "Wellness_Name")
    DigitalTracker.logEvent("Digital_Wellness_Name", bundle)

    // Links on the app's own host are handled as in-app deeplinks
    if (model.link?.contains("portal.example") == true) {
      val uri = Uri.parse(model.link)
      deeplinkNavigator.openDeeplink(uri)
    } else {
      model.link?.let { link ->
        deeplinkNavigator.openWebsite(link, model.name, model.isExternal ?: 0,
          model.consentPopUpForCharging?.toGlobalConsentPopup())
      }
    }
  }

  override fun showError(msg: String) {
    // Results that arrive after the fragment is detached or has lost its view are dropped, and an
    // empty message falls back to "Failed".
    if (isAdded && view != null) {
      if (!TextUtils.isEmpty(msg)) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
      } else {
        Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun showWellness(model: TelenorWellnessResponse) {
    if (isAdded && view != null) {
      applyBurmeseLocale()

      // The category section is shown only when showCategory is exactly 1; null or any other value
      // hides it.
      val showCategory = model.data?.attribute?.showCategory
      llcategory.visibility = if (showCategory == 1) View.VISIBLE else View.GONE

      // Card visibility changes only when attribute is present; without it the container keeps
      // whatever visibility it had.
      if (model.data?.attribute != null) {
        val cards = model.data?.attribute?.getCards
        if (cards != null && cards.isNotEmpty()) {
          this.cardContainer.visibility = View.VISIBLE
          this.showCards(cards)
        } else {
          this.cardContainer.visibility = View.GONE
        }
      }

      val size = model.data?.attribute?.partners?.size ?: 0
      // Number of pages, rounded up
      val count = (size + (itemsPerPage - 1)) / itemsPerPage
      if (count > 1) {
        pageindicator.count = count
        pageindicator.visibility = View.VISIBLE
      } else {
        pageindicator.visibility = View.GONE
      }

      // The same partner list feeds both the horizontal strip and the category list.
      partnerAdapter?.setPartners(model.data?.attribute?.partners)
      categoryAdapter?.setCategories(model.data?.attribute?.partners)
    }
  }

  private fun showCards(data: List<GetCardsReDesignGetCardsReDesign>) {
    // Cards are passed only if the fragment in the container is a CardRedesignFragment; otherwise
    // they are not shown.
    val frameLayout: FragmentContainerView = this.cardContainer ?: return
    val f = childFragmentManager.findFragmentById(frameLayout.id)
    (f as? CardRedesignFragment)?.setDataList(data)
  }

  private fun onPartnerClicked(partner: Partner?) {
    // The scroll goes ahead when the throttle check returns true or dataManager is null; only an
    // explicit false blocks it.
    if (dataManager?.isThrottleElapsed() != false) {
      this.scrollToCategory(partner)
    }
  }

  private fun scrollToCategory(model: Partner?) {
    model?:return
    // Every category whose catName matches starts a scroll, so when names repeat, the last match's
    // scroll is issued last.
    categoryAdapter?.categories?.forEach { category ->
      if (category.catName == model.catName) {
        val scrollTo = categoryAdapter?.categories?.indexOf(category) ?: 0
        // Sum the heights of the category rows above the matching one
        var total = 0
        if (scrollTo > 0) {
          for (j in 0 until scrollTo) {
            // Only rows with a bound view holder add their height; a row without one adds 0.
            val vh = rvCategory.findViewHolderForAdapterPosition(j)
            total += vh?.itemView?.height ?: 0
          }
        }
        // The target y is the card container's height plus the rows above the match, and x stays
        // where it is. For example, a 300px card area and two 200px rows give 700.
        scrollview.smoothScrollTo(scrollview.scrollX, cardContainer.height + total)
      }
    }
  }

}
