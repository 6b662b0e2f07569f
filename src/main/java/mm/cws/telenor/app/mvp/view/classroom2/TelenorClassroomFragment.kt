/*
 * Shows a classroom screen driven by a presenter. In onViewCreated the fragment creates the
 * presenter, attaches itself as the ClassroomView and asks it to load from the URL stored by
 * newInstance. The presenter answers through onClassroomsLoaded or onApiError. onClassroomsLoaded
 * sets the subtitle, passes cards to a child CardRedesignFragment and fills the recycler with
 * classroom items. Tapping an item opens its link and logs an analytics event. The binding is
 * assigned in onCreateView and held through the autoClearValue delegate, so the load callback
 * checks that the view still exists before touching it.
 */
package mm.cws.telenor.app.mvp.view.classroom2

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.ClassroomsAdapter
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.binding.CardsClassroomBinding
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.telenor_classroom.ClassroomsItem
import mm.cws.telenor.app.mvp.model.telenor_classroom.TelenorClassroomResponse
import mm.cws.telenor.app.mvp.presenter.classroom2.TelenorClassroomGenericPresenter
import mm.cws.telenor.app.utils.ModelCallback

class TelenorClassroomFragment : HiltTelenorClassroomFragment(), ClassroomView {

    /**
     * Starts as an empty string and holds the last loaded title, which may be null, so that
     * onResume can restore the subtitle.
     */
    private var currentTitle: String? = ""

    lateinit var deeplinkNavigator: DeeplinkNavigator

    private var _binding: CardsClassroomBinding by autoClearValue()
    private val binding get() = _binding

    /**
     * The toast is posted through lifecycleScope. A null or empty message falls back to the fixed
     * text "Failed".
     */
    override fun onApiError(msg: String?) {
        lifecycleScope.launch {
            if (!TextUtils.isEmpty(msg))
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClassroomsLoaded(response: TelenorClassroomResponse, index: Int) {
        // Returns early once the fragment is detached or its view is gone, because the binding and
        // the child fragment manager are only usable while the view exists.
        if (!isAdded || view == null ) return
        currentTitle = response.data?.attribute?.title
        setSubtitle(currentTitle)
        lifecycleScope.launch {
            // The cards only reach the screen if a CardRedesignFragment is already hosted in the
            // cards container; otherwise the safe cast yields null and the cards are skipped.
            val fragment: CardRedesignFragment? = childFragmentManager.findFragmentById(binding.cardsContainer.id) as? CardRedesignFragment
            fragment?.setDataList(response.data?.attribute?.getCards)

            val classrooms  = response.data?.attribute?.classrooms
            // A new adapter is built on every load, so each result replaces the list rather than
            // appending to it.
            val classroomAdapter = ClassroomsAdapter(classrooms, object : ModelCallback<ClassroomsItem> {
                override fun onModelReceived(model: ClassroomsItem) {
                    lifecycleScope.launch {
                        // Links on the app's own host are opened in-app as deeplinks
                        if (model.link?.contains("app.operator.example") == true) {
                            val deeplinkUri = Uri.parse(model.link)
                            deeplinkNavigator.openDeeplink(deeplinkUri)
                        } else {
                        deeplinkNavigator.openWebsite(
                            model.link ?: return@launch,
                            model.title,
                            model.isExternal ?: 0,
                            if (model.consentPopUpForCharging != null) {
                                model.consentPopUpForCharging?.toGlobalConsentPopup()
                            } else null,

                            )
                    }

                        // This runs after either branch and records the tapped item's title under
                        // the key "Name".
                        val params = Bundle().apply {
                            putString("Name", model.title)
                        }
                        logEventWithBundle("Classroom_Name", params)
                    }
                }
            })
            // Nested scrolling is turned off, presumably so the list scrolls with its parent
            // layout.
            binding.classroomRecycler.isNestedScrollingEnabled = false
            binding.classroomRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.classroomRecycler.adapter = classroomAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            // The binding is only assigned when the superclass inflates a view; a null view leaves
            // it unset.
            _binding = CardsClassroomBinding.bind(it)
        }
        return view
    }

    /**
     * Created and attached in onViewCreated, so it must not be used before that point.
     */
    private lateinit var mPresenter: TelenorClassroomGenericPresenter<ClassroomView>

override fun onResume() {
    super.onResume()
    setProgressVisible(true)
    setButtonEnabled(true)
    setRefreshing(true)
    setSubtitle(currentTitle)
    setFabVisible(true)

    }
    /**
     * An empty or missing "PARAM" argument is passed to the presenter as null, and a non-empty one
     * is passed as it is.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = TelenorClassroomGenericPresenter<ClassroomView>(dataManager)
        mPresenter.attachView(this)
        val url = arguments?.getString("PARAM")
        if (!url.isNullOrEmpty()) {
            mPresenter.loadTelenorClassroomGeneric(url)
        } else {
            mPresenter.loadTelenorClassroomGeneric(null)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_telenor_classroom
    }

    companion object Factory {
        /**
         * Stores the URL under "PARAM", the key that onViewCreated reads back to start loading.
         */
        fun newInstance(url: String?): TelenorClassroomFragment = TelenorClassroomFragment().apply {
            arguments = Bundle().apply {
                putString("PARAM", url)
            }
        }
    }
}
