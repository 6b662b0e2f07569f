/*
 * Shows the account's transactions in a RecyclerView, using the MyAccountViewModel it shares with
 * its parent fragment. After the view is created, it logs a page event, installs a fresh
 * TransactionAdapter and observes viewModel.groups. Each emitted Resource is unwrapped to an
 * ApiResponse, and its data attribute is cast to MyTuneTransactions. The list is then submitted,
 * and either the empty state or the header is shown.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.MyTuneTransactionsBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mytune.data.model.MyTuneTransactions

class TransactionFragment : BaseBindingFragment<MyTuneTransactionsBinding>() {

  /**
   * Scoping to the parent fragment gives this fragment the same ViewModel instance as the parent.
   * requireParentFragment throws if there is no parent.
   */
  private val viewModel: MyAccountViewModel by viewModels({ requireParentFragment() })
  private var mAdapter by autoClearValue<TransactionAdapter>()

  override fun inflateBinding(
      inflater: LayoutInflater,
      container: ViewGroup?
  ): MyTuneTransactionsBinding {
    return MyTuneTransactionsBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    trackFragmentEvent("MyTune_MyAccount_TransactionPage")
    mAdapter = TransactionAdapter()
    binding.rvTransaction.adapter = mAdapter
    // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the binding
    // is not touched after that.
    viewModel.groups.observe(viewLifecycleOwner, Observer { updateTransactions(it) })
  }

  private fun updateTransactions(resource: Resource<*>?) {
    if (resource != null) {
      // A null resource or response skips the update and leaves the previous list and visibility
      // in place. A response of another type throws ClassCastException.
      val response = resource.data as ApiResponse<*>?
      if (response != null) {
        val data = response.data?.attribute as MyTuneTransactions?
        val transactions = data?.getTransactions()
        mAdapter.submitList(transactions)

        // A null or empty list shows incNoData and hides llHeader. For example, zero transactions
        // gives incNoData VISIBLE and llHeader GONE.
        val noData = transactions.isNullOrEmpty()
        binding.incNoData.root.visibility = if (noData) View.VISIBLE else View.GONE
        binding.llHeader.visibility = if (noData) View.GONE else View.VISIBLE
      }
    }
  }

  override fun getViewModel(): BaseViewModel? {
    return viewModel
  }

  companion object {
    fun create() = TransactionFragment()
  }
}
