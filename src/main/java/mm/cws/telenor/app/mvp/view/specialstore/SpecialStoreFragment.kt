/*
 * Hosts the special store screen. Once its view exists, it builds a presenter, attaches itself as
 * the view and requests the store, then fills a child card fragment with the returned cards. Both
 * view callbacks return early when the fragment is detached or has no view, so late responses are
 * dropped. A sergeant callback is passed with each request: when told to go forward it clears
 * saved data and requests again, and its other outcomes are only logged.
 */
package mm.cws.telenor.app.mvp.view.specialstore

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.special_store.SpecialStoreResponse
import mm.cws.telenor.app.mvp.presenter.specialstore.SpecialStorePresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.home.ReferralDialogHelper
import mm.cws.telenor.app.utils.AppLogger

class SpecialStoreFragment : BaseDashboardFragment(), SpecialStoreView {
    private lateinit var mPresenter: SpecialStorePresenter<SpecialStoreView>
    private val tag = SpecialStoreFragment::class.java.simpleName
    override fun showError(error: String?) {
        if (!isAdded || view == null) {
            return
        }
        // A null or empty message falls back to the fixed text "Failed".
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showSpecialStore(response: SpecialStoreResponse) {
        if (!isAdded || view == null) {
            return
        }
        applyBurmeseLocale()
        val data = response.data
        // When data or its attribute is null, the container keeps its current visibility; only a
        // null or empty card list hides it.
        if (data?.attribute != null) {
            val attribute = data.attribute?.getCards
            if (attribute == null || attribute.isEmpty()) {
                view?.findViewById<View>(R.id.cardContainer)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.cardContainer)?.visibility = View.VISIBLE
                showCards(attribute)
            }
        }
    }

    private var homeListener: ReferralDialogHelper? = null

    private fun showCards(data: List<GetCardsReDesignGetCardsReDesign?>?) {
        val view = view
        if (view != null) {
            val content = view.findViewById<FragmentContainerView>(R.id.cardContainer)
                ?: return
            // The cards go to the fragment already inside the container. If that fragment is not a
            // CardRedesignFragment, nothing is shown. Null entries are dropped before the list is
            // passed on.
            val fg = childFragmentManager.findFragmentById(content.id)
            val cardFg = fg as? CardRedesignFragment
            cardFg?.setDataList(data?.filterNotNull() ?: emptyList())
        }
    }

    companion object {
        fun create(): SpecialStoreFragment {
            return SpecialStoreFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DashboardMainActivity) {
            // homeListener stays null when the host activity is of any other type.
            homeListener = context.homeView
        }
    }

    override fun onResume() {
        super.onResume()
        // These base-class settings are applied again on every resume, not only on the first.
        setProgressVisible(true)
        setButtonEnabled(true)
        setRefreshing(true)
        setSubtitle(getString(R.string.special))
        setFabVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = SpecialStorePresenter(dataManager)
        mPresenter.attachView(this)
        mPresenter.fetchSpecialStore(sergeantCallBack)
    }

    /**
     * Initialised when the fragment instance is built, so it already exists when onViewCreated
     * passes it on. goForward relies on mPresenter, which is only set in onViewCreated.
     */
    private val sergeantCallBack: MyTmSergeantCallBack = object : MyTmSergeantCallBack {
        override fun goForward() {
            AppLogger.logTagged(tag, "goForward")
            dataManager?.resetAllSavedData()
            mPresenter.fetchSpecialStore(this)
        }

        override fun onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn")
        }

        override fun onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff")
        }

        override fun onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_special_store
}
