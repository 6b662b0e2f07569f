/*
 * Shows either the recharge history or the balance history in one list, chosen by the navigation
 * argument, and labels it with the previous calendar month's date range. Each loader shows a
 * spinner and observes LiveData from the activity-scoped view model. The matching show method
 * hides the spinner, then either fills the list through a fresh adapter or reports an API error.
 * For recharge history the server can enable a download bar. Tapping it opens a cached PDF for
 * last month if one exists, and only otherwise asks the view model to download one into the
 * external cache directory.
 */
package mm.cws.telenor.app.associate.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.BalanceHistory
import mm.cws.telenor.app.associate.data.model.RechargeHistory
import mm.cws.telenor.app.binding.AssocHistoryBinding
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.openFile

class AssociateHistoryFragment : AssociateBaseFragment() {

    //region view and data binding
    private var binding: AssocHistoryBinding? = null
    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the other
     * fragments in the same activity.
     */
    private val viewModel: AssociateViewModel by activityViewModels()
    private val navArgs: AssociateHistoryFragmentArgs by navArgs()
    //endregion

    //region click listeners
    private fun onDownloadButtonClick(view: View) {
        // A file already in the cache is reused, so repeated taps do not download the same month
        // again.
        if (!openExistingHistoryFile()) {
            downloadHistoryFile()
        }
    }
    //endregion

    //region data loading
    private fun loadBalanceHistory() {
        showLoading()
        viewModel.getBalanceHistory(language, bearerToken).observe(viewLifecycleOwner) {
            showBalanceHistory(it)
        }
    }

    private fun showBalanceHistory(response: ApiResponse<*>?) {
        dismissLoading()
        // The nullable cast turns a missing attribute into null, but an attribute of another type
        // would throw ClassCastException here.
        val balanceHistory = response?.data?.attribute as BalanceHistory?
        val historyList = balanceHistory?.history

        // A null response, null data or null list all fall through to showApiError with whatever
        // response arrived.
        if (historyList != null) {
            val adapter = BalanceHistoryAdapter()
            adapter.submitList(historyList)
            // A new adapter per response replaces any list shown before.
            binding?.rvList?.adapter = adapter
        } else {
            showApiError(response)
        }
    }

    private fun loadRechargeHistory() {
        showLoading()
        viewModel.getRechargeHistory(language, bearerToken).observe(viewLifecycleOwner) {
            showRechargeHistory(it)
        }
    }

    private fun showRechargeHistory(response: ApiResponse<*>?) {
        dismissLoading()
        val rechargeHistory = response?.data?.attribute as RechargeHistory?
        val historyList = rechargeHistory?.history

        if (historyList != null) {
            val adapter = RechargeHistoryAdapter()
            adapter.submitList(historyList)
            binding?.rvList?.adapter = adapter

            // Only the value 1 reveals the download bar; null, 0 or any other number hides it.
            val showDownloadButton = rechargeHistory?.showDownloadButton
            binding?.containerViewBottom?.visibility =
                if (showDownloadButton == 1) View.VISIBLE else View.GONE
        } else {
            showApiError(response)
        }
    }

    /**
     * The try only covers starting the request; the result arrives later through
     * openDownloadedFile.
     */
    private fun downloadHistoryFile() {
        try {
            showLoading()
            viewModel.downloadHistory(
                requireActivity().externalCacheDir,
                language,
                bearerToken,
                userName
            ).observe(viewLifecycleOwner) {
                openDownloadedFile(it)
            }
        } catch (ex: Exception) {
            AppLogger.logTagged("onDownloadClick", ex.message)
            ex.printStackTrace()
        }
    }

    /**
     * The string is treated as a file name inside the external cache directory; null or empty
     * means the download failed.
     */
    private fun openDownloadedFile(s: String?) {
        dismissLoading()
        if (s.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                "Could not download file. Please try again",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            try {
                val file = File(requireActivity().externalCacheDir, s)
                // If a name comes back but no such file exists, nothing is opened and no message
                // is shown.
                if (file.exists())
                  openFile(requireActivity(), file)
            } catch (ex: Exception) {
                AppLogger.logTagged("onDownloadClick", ex.message)
                ex.printStackTrace()
            }

        }
    }

    /**
     * Builds the name from the user name and the previous month's short name in the device locale,
     * so user "u1" in March looks for "u1_Feb_recharge_history.pdf".
     */
    private fun openExistingHistoryFile(): Boolean {
        var fileFound = false
        val calendar = Calendar.getInstance()
        // Calendar.add rolls the year back as needed, so January yields the previous December.
        calendar.add(Calendar.MONTH, -1)

        val simpleDateFormat = SimpleDateFormat("MMM")
        val month = simpleDateFormat.format(calendar.time)

        val fileName = "${userName}_${month}_recharge_history.pdf"

        AppLogger.logTagged("fileName", fileName)

        try {
            val file = File(requireActivity().externalCacheDir, fileName)

            if (file.exists()) {
                openFile(activity, file)
                fileFound = true
            }
        } catch (ex: Exception) {
            AppLogger.logTagged("onDownloadClick", ex.message)
            ex.printStackTrace()
        }

        return fileFound
    }
    //endregion

    //region life cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AssocHistoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val toolbar = appBarLayout.toolbar

            manageToolbar(toolbar)

            rvList.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )

            // Type 0 selects recharge history; every other value selects balance history.
            if (navArgs.type == 0) {

                toolbar.title = getString(R.string.e_load_recharge_history)
                loadRechargeHistory()
            } else {

                toolbar.title = getString(R.string.load_balance_history)
                loadBalanceHistory()
            }

            // The range is the first to the last day of the previous month, so in a leap-year
            // March it reads "01 Feb - 29 Feb".
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startDate = SimpleDateFormat("dd MMM").format(calendar.time)
            // getActualMaximum is read after the month change, so it gives 28, 29, 30 or 31 for
            // that month rather than for the current one.
            calendar.set(
                Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            )

            val endDate = SimpleDateFormat("dd MMM").format(
                calendar.time
            )

            tvHistoryDate.text = "$startDate - $endDate"

            // The listener is attached for both history types; only the bar's visibility decides
            // whether it can be reached.
            btnDownloadHistory.setOnClickListener {
                onDownloadButtonClick(it)
            }
        }
    }
    //endregion

    companion object
}
