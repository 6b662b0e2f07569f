/*
 * Shows a list of classrooms. On view creation it builds a presenter on dataManager, attaches
 * itself as the view and asks it to load, and the presenter replies through populate or
 * showApiError. populate fills the existing layout: it sets the subtitle from the response title,
 * hands the cards to a child CardRedesignFragment and fills a recycler whose row clicks go to
 * deeplinkNavigator. currentTitle keeps the last title so onResume can show it again.
 */
package mm.cws.telenor.app.mvp.view.classroom

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.ClassroomsAdapter
import mm.cws.telenor.app.binding.CardsClassroomBinding
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.telenor_classroom.ClassroomsItem
import mm.cws.telenor.app.mvp.model.telenor_classroom.TelenorClassroomResponse
import mm.cws.telenor.app.mvp.presenter.classroom.TelenorClassroomPresenter
import mm.cws.telenor.app.utils.ModelCallback

/**
 * Classroom list (deep link "classroom"): GET telenor-classrooms, cards on top, one row per classroom.
 */
class TelenorClassroomFragment : HiltTelenorClassroomFragment(), TelenorClassroomView {

    /**
     * Not private so that TelenorClassroomFragmentDeepLinkInjector can write it directly; a row
     * click before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var deeplinkNavigator: DeeplinkNavigator

    private lateinit var presenter: TelenorClassroomPresenter<TelenorClassroomView>
    /**
     * Becomes null when a response has no title.
     */
    private var currentTitle: String? = ""

    override fun getLayoutId(): Int = R.layout.fragment_telenor_classroom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is built and attached each time the view is created, and each one
        // triggers a new load.
        presenter = TelenorClassroomPresenter(dataManager)
        presenter.attachView(this)
        presenter.loadTelenorClassroom()
    }

    override fun onResume() {
        super.onResume()
        setSubtitle(currentTitle)
    }

    override fun populate(response: TelenorClassroomResponse, code: Int) {
        // A reply may arrive after the fragment is detached or its view is gone; it is then
        // dropped without touching any views.
        if (!isAdded || view == null) return
        val binding = CardsClassroomBinding.bind(requireView())
        currentTitle = response.data?.attribute?.title
        // The subtitle is set here as well as in onResume. Cards reach the child in cardsContainer
        // only when that child exists; otherwise they are skipped.
        setSubtitle(currentTitle)
        (childFragmentManager.findFragmentById(binding.cardsContainer.id) as? CardRedesignFragment)
            ?.setDataList(response.data?.attribute?.getCards)
        binding.classroomRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.classroomRecycler.adapter = ClassroomsAdapter(response.data?.attribute?.classrooms,
            object : ModelCallback<ClassroomsItem> {
                override fun onModelReceived(model: ClassroomsItem) {
                    // A null link gives null here, so it takes the website branch, where the elvis
                    // return exits before logging.
                    if (model.link?.contains("app.operator.example") == true) {
                        deeplinkNavigator.openDeeplink(Uri.parse(model.link))
                    } else {
                        // A null isExternal is passed as 0.
                        deeplinkNavigator.openWebsite(model.link ?: return, model.title, model.isExternal ?: 0,
                            model.consentPopUpForCharging?.toGlobalConsentPopup())
                    }
                    logEventWithBundle("Classroom_Name", Bundle().apply { putString("Name", model.title) })
                }
            })
    }

    override fun showApiError(msg: String?) {
        if (!isAdded) return
        // A null or empty message shows "Failed".
        Toast.makeText(activity, if (TextUtils.isEmpty(msg)) "Failed" else msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(): TelenorClassroomFragment = TelenorClassroomFragment()
    }
}
