/*
 * Shows a screen of multi-game cards loaded through MultiGameViewModel. The cards go to a child
 * CardRedesignFragment and the page title goes to the host activity's toolbar. onViewCreated
 * observes cardListResult and starts a load. Each emission switches the progress bar, then either
 * stores the title and passes the cards to the child, or opens an error dialog. The toolbar,
 * search visibility and last stored title are reapplied in onResume, and again by a back-stack
 * listener, registered between onResume and onPause, when this fragment is back on top of
 * R.id.container.
 */
package mm.cws.telenor.app.multigame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.responsemodel.MultiGameAttribute
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentGameMultiBinding
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.view.AccountManagementView
import mm.cws.telenor.app.utils.showFragmentDialog

class MultiGameFragment : BaseMultiGameFragment() {
    companion object {
        fun newInstance() = MultiGameFragment()
    }

    private var _binding: FragmentGameMultiBinding? = null
    private var pageTitle: String? = null

    private val viewModel by viewModels<MultiGameViewModel>()

    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists; showProgress and showCards are reached only through the observer bound to
     * viewLifecycleOwner.
     */
    private val binding: FragmentGameMultiBinding get() = _binding!!
    /**
     * Null when the host activity does not implement AccountManagementView, in which case every
     * toolbar and search call below does nothing.
     */
    private val activityCallbacks: AccountManagementView? get() = activity as? AccountManagementView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackFragmentEvent("MultiGame_Home")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentGameMultiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the view hierarchy, which this fragment can outlive
        // while sitting on the back stack.
        this._binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so the listener is registered once per resume and does
        // not react while the fragment is paused.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onResume() {
        super.onResume()
        refreshState()
        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.cardListResult.observe(viewLifecycleOwner) { result -> handleResult(result) }
        // Each call sets the trigger again, so switchMap drops the earlier liveData block and
        // starts a new fetch; because this runs in onViewCreated, every recreated view refetches.
        viewModel.load()
    }

    // Restores the toolbar state whenever this fragment is back on top of the activity's container.
    private val backStackListener = FragmentManager.OnBackStackChangedListener { refreshIfTopFragment() }

    private fun refreshIfTopFragment() {
        val topFragment = activity?.supportFragmentManager?.findFragmentById(R.id.container)
        // Looks in the activity's container rather than the child manager, so a fragment pushed
        // over this one keeps the toolbar until it is popped.
        if (topFragment is MultiGameFragment) refreshState()
    }

    private fun showCards(data: List<GetCardsReDesignGetCardsReDesign>?) {
        // If no child is hosted in cardsViewContainer the cards are dropped; null data becomes an
        // empty list, which clears the child's list.
        val fragment = childFragmentManager.findFragmentById(binding.cardsViewContainer.id) as? CardRedesignFragment
        fragment?.setDataList(data ?: emptyList())
    }

    private fun handleResult(result: Resource<MultiGameAttribute>?) {
        if (result == null) return

        // Any status other than LOADING hides the bar, including a SUCCESS whose data is null.
        showProgress(result.status == Status.LOADING)

        when (result.status) {
            Status.SUCCESS -> {
                val data = result.data
                // A SUCCESS without data leaves the title and cards as they were.
                if (data != null) {
                    updateTitle(data.pageTitle)
                    showCards(data.data)
                }
            }
            Status.ERROR -> {
                val apiError = result.apiError
                // An ERROR without apiError shows no dialog; title and message may each still be
                // null.
                if (apiError != null) {
                    showFragmentDialog(
                        apiError.errors?.message?.title,
                        apiError.errors?.message?.message
                    )
                }
            }
            else -> {}
        }
    }

    private fun refreshState() {
        activityCallbacks?.setSearchVisible(true)
        activityCallbacks?.setToolbarVisible(true)
        updateTitle(pageTitle)
    }

    private fun updateTitle(title: String?) {
        // Stored so refreshState can reapply it later; a null title shows as an empty toolbar
        // title.
        pageTitle = title
        activityCallbacks?.setToolbarTitle(title.orEmpty())
    }

    private fun showProgress(showProgress: Boolean) {
        binding.progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
    }
}
