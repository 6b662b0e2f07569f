/*
 * Lists the FnF pack offers cached in the data manager and opens the details screen for the one
 * picked. The adapter gets this fragment as its ModelCallback, so a tapped offer arrives in
 * onModelReceived. That method adds a registration-flow FnfPackDetailsFragment to the container
 * and pushes it onto the back stack.
 */
package mm.cws.telenor.app.mvp.view.fnf

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.FnfOffersAdapter
import mm.cws.telenor.app.mvp.model.fnf.FnfOffer
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.ModelCallback

class PackListFragment : BaseDashboardFragment(), ModelCallback<FnfOffer> {

    /**
     * Built when the fragment is constructed, with this fragment as the click callback.
     */
    private val adapter = FnfOffersAdapter(this)

    override fun onModelReceived(model: FnfOffer) {
        val fManager = parentFragmentManager
        val transaction = fManager.beginTransaction()
        // A null fnfType becomes "", which leaves the details screen with no matching offer. Using
        // add keeps this list beneath the details screen.
        transaction.add(R.id.container, FnfPackDetailsFragment.newInstance(model.fnfType ?: ""), "FragmentFnfPackDetails")
        // Pressing back pops the details screen and shows the list again.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        setProgressVisible(true)
        setButtonEnabled(true)
        setRefreshing(true)
        setSubtitle(getString(R.string.f_f_pack))
        setFabVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvPackList).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvPackList).adapter = adapter

        val attribute = dataManager.getFnfAttribute()
        if (attribute != null) {
            val offers = attribute.fnfOfferList
            // With a missing or empty offer list, the adapter is never fed and the list stays
            // empty.
            if (offers != null && offers.isNotEmpty()) {
                adapter.submitOffers(offers)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fnf_pack_list
    }

    companion object Factory {
        fun newInstance(): PackListFragment {
            return PackListFragment()
        }
    }
}
