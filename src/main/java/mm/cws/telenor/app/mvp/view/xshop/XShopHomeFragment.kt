/*
 * Shows the game and voucher lists, promotional cards and a terms link, filled in by an
 * XShopHomePresenter through the XShopHomeView callbacks. The binding is set in onCreateView. The
 * presenter and both adapters are then set up in onViewCreated, before loadXShopHome starts the
 * load. Each view callback defers its UI work with launchWhenStarted, so views are touched only
 * while the fragment is at least started. Tapping any item logs an analytics event and replaces
 * the container with a GameVoucherFragment.
 */
package mm.cws.telenor.app.mvp.view.xshop

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.XShopHomeAdapter
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.binding.GameVoucherBinding
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.xshop.GamesItem
import mm.cws.telenor.app.mvp.model.xshop.VouchersItem
import mm.cws.telenor.app.mvp.model.xshop.XShopHomeItem
import mm.cws.telenor.app.mvp.presenter.xshop.XShopHomeContract
import mm.cws.telenor.app.mvp.presenter.xshop.XShopHomePresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.mvp.view.gamevoucher.GameVoucherFragment
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger

class XShopHomeFragment : BaseDashboardFragment(), XShopHomeView {

    private lateinit var gamesAdapter: XShopHomeAdapter<XShopHomeItem>
    private lateinit var vouchersAdapter: XShopHomeAdapter<XShopHomeItem>
    private lateinit var presenter: XShopHomeContract
    /**
     * Passed to loadXShopHome; only goForward acts, by clearing saved data and loading again.
     */
    private var sergeantCallBack: MyTmSergeantCallBack = object : MyTmSergeantCallBack {
        override fun goForward() {
            AppLogger.log(TAG, "goForward")
            dataManager?.resetAllSavedData()
            // Here `this` is the callback object itself, so the reload reports back through this
            // same callback.
            presenter.loadXShopHome(this)
        }

        override fun onMaintananceModeOff() {
            AppLogger.log(TAG, "onMaintananceModeOff")
        }

        override fun onMaintananceModeOn() {
            AppLogger.log(TAG, "onMaintananceModeOn")
        }

        override fun onRemoteFailed() {
            AppLogger.log(TAG, "onRemoteFailed")
        }
    }

    /**
     * Assigned in onCreateView and read only through the `binding` property.
     */
    private var _binding: GameVoucherBinding by autoClearValue()
    private fun onToolbarClick(view: View?) {
        val tnc = presenter.getTncLink()
        // A null link from the presenter makes the tap do nothing.
        if (tnc != null) {
            openWebUrl(tnc, getString(R.string.xshop_toolbar_title))
        }
    }

    companion object {
        fun create(): XShopHomeFragment {
            return XShopHomeFragment()
        }

        private const val TAG = "XShopHomeFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_x_shop_home

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The binding is bound only when the base class returns a view.
        if (view != null) {
            _binding = GameVoucherBinding.bind(view)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        this.setProgressVisible(true)
        this.setButtonEnabled(true)
        this.setRefreshing(true)
        this.setSubtitle(getString(R.string.xshop_toolbar_title))
        this.setFabVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // To underline the text
        binding.tvTermsAndCondition.paintFlags = binding.tvTermsAndCondition.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The presenter must exist before loadXShopHome or onToolbarClick uses it; touching the
        // lateinit field earlier throws.
        presenter = XShopHomePresenter(dataManager)
        presenter.attachView(this)

        // Initialize gamesAdapter
        gamesAdapter = XShopHomeAdapter<XShopHomeItem> { item ->
            val bundle = Bundle()
            bundle.putString("Name", item.itemTitle())
            AnalyticsTracker.trackEvent(
                facebookEventLogger,
                firebaseAnalytics,
                bundle,
                "Playshop_Topup_Name"
            )
            openItemDetail(item)
        }
        // The list does not take part in nested scrolling, so the outer scroll view handles the
        // scroll.
        binding.rvGame.isNestedScrollingEnabled = false
        binding.rvGame.adapter = gamesAdapter

        // Initialize vouchersAdapter
        vouchersAdapter = XShopHomeAdapter<XShopHomeItem> { item ->
            val bundle = Bundle()
            bundle.putString("Name", item.itemTitle())
            AnalyticsTracker.trackEvent(
                facebookEventLogger,
                firebaseAnalytics,
                bundle,
                "Playshop_Voucher_Name"
            )
            openItemDetail(item)
        }
        binding.rvVoucher.isNestedScrollingEnabled = false
        binding.rvVoucher.adapter = vouchersAdapter

        // The load starts only after both adapters are attached, because showGames and
        // showVouchers submit to them.
        presenter.loadXShopHome(sergeantCallBack)
        binding.tvTermsAndCondition.setOnClickListener(View.OnClickListener { v: View? ->
            onToolbarClick(v)
        })
    }

    private fun openItemDetail(item: XShopHomeItem) {
        GameVoucherFragment.newInstance(item.itemId(), item.itemType(), item.itemTitle()).let { nextFragment ->
            parentFragmentManager.beginTransaction().apply {
                replace(R.id.container, nextFragment, "GameVoucherFragment")
                // Adding to the back stack lets Back return to this list.
                addToBackStack(TAG)
                commit()
            }
        }
    }

    override fun showTncView() {
        // launchWhenStarted waits until the fragment reaches STARTED and suspends the block while
        // it is stopped.
        lifecycleScope.launchWhenStarted {
            binding.tvTermsAndCondition.visibility = View.VISIBLE
        }
    }

    override fun showGames(games: List<GamesItem>) {
        lifecycleScope.launchWhenStarted {
            // An empty list hides the card and leaves the adapter's earlier items in place.
            if (games.isEmpty()) {
                binding.cardGame.visibility = View.GONE
            } else {
                binding.cardGame.visibility = View.VISIBLE
                gamesAdapter.submitList(games)
            }
        }
    }

    override fun showError(message: String?) {
        lifecycleScope.launchWhenStarted {
            // A null or empty message falls back to the text "Failed".
            if (!TextUtils.isEmpty(message))
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showVouchers(vouchers: List<VouchersItem>) {
        lifecycleScope.launchWhenStarted {
            if (vouchers.isEmpty()) {
                binding.cardVoucher.visibility = View.GONE
            } else {
                binding.cardVoucher.visibility = View.VISIBLE
                vouchersAdapter.submitList(vouchers)
            }
        }
    }

    private val binding: GameVoucherBinding
        private get() = _binding

    override fun showCards(cards: List<GetCardsReDesignGetCardsReDesign>?) {
        lifecycleScope.launchWhenStarted {
            if (!cards.isNullOrEmpty()) {
                binding.llCardsView.visibility = View.VISIBLE
                // The card data reaches only a CardRedesignFragment hosted in llCardsView. With
                // any other child, or none, the container is shown but gets no data.
                val fragment = childFragmentManager.findFragmentById(binding.llCardsView.id)
                if (fragment is CardRedesignFragment) {
                    fragment.setDataList(cards)
                }
            } else {
                binding.llCardsView.visibility = View.GONE
            }
        }
    }

}
