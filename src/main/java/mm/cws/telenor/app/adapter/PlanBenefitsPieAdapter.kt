/*
 * Lays out plan benefit capsules, each a progress bar with a value and a unit, for one pie section
 * set through setPieData. Rows are diffed by their type string, so a new list with the same types
 * updates the capsules in place. setPieData records the owning pie data before it submits the
 * list. Each tap passes both the tapped benefit and that recorded pie data to the optional
 * callback.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.HomePacksPieItemCapsuleBinding
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieData
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieDataData
import mm.cws.telenor.app.utils.AppUtils

class PlanBenefitsPieAdapter(private val session: AppDataManager?, private var onItemClick: ((HomebalancePacksPieDataPacksPieDataData, HomebalancePacksPieDataPacksPieData?) -> Unit)?) : BaseBindingAdapter<HomebalancePacksPieDataPacksPieDataData, HomePacksPieItemCapsuleBinding>(object : DiffUtil.ItemCallback<HomebalancePacksPieDataPacksPieDataData>() {
    override fun areItemsTheSame(oldItem: HomebalancePacksPieDataPacksPieDataData, newItem: HomebalancePacksPieDataPacksPieDataData): Boolean {
        // Identity is the type alone, so two entries with the same type in one list count as the
        // same item.
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: HomebalancePacksPieDataPacksPieDataData, newItem: HomebalancePacksPieDataPacksPieDataData): Boolean {
        return oldItem == newItem
    }
}) {
    private var selectedPieData: HomebalancePacksPieDataPacksPieData? = null

    private fun onItemClicked(item: HomebalancePacksPieDataPacksPieDataData, view: View?) {
        onItemClick?.let {
            // selectedPieData is read when the tap happens, so a row bound earlier still reports
            // the pie data from the latest setPieData call.
            it(item, selectedPieData)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): HomePacksPieItemCapsuleBinding {
        fun getDefaultWidth(parent: ViewGroup) = when {
            // For a parent measured at 1080 px, each capsule is 270 px wide when the session has a
            // user type and 360 px otherwise, so four or three fit across.
            session?.userType != null -> parent.measuredWidth / 4
            else -> parent.measuredWidth / 3
        }
        val binding = HomePacksPieItemCapsuleBinding.inflate(parent.layoutInflater, parent, false)
        binding.root.layoutParams.width = getDefaultWidth(parent)
        return binding
    }

    override fun bindItem(item: HomebalancePacksPieDataPacksPieDataData?, binding: HomePacksPieItemCapsuleBinding) {
        if (item == null) return
        val progressBar = binding.planBenefitsProgressBar
        val used = binding.planBenefitsUsed
        val unit = binding.planBenefitsUnit
        // These values stand for every type except ratecutter and sharevalue, which replace them
        // with a full bar of 100 out of 100.
        progressBar.max = item.total ?: 0
        progressBar.progress = item.remaining ?: 0
        var drawableId: Int? = null
        when (item.type) {
            "sms" -> {
                unit.text = item.unit
                used.text = item.remaining?.toInt()?.let { AppUtils.formatInteger(it) }
                drawableId = R.drawable.packs_pie_available_progress_bar_sms_capsule
            }
            "voice" -> {
                unit.text = item.unit
                used.text = item.remaining?.toInt()?.let { AppUtils.formatInteger(it) }
                drawableId = R.drawable.packs_pie_available_progress_bar_voice_capsule
            }
            "data" -> {
                // Data uses the converted remaining value and its own remaining unit, not the raw
                // remaining count that the other metered types show.
                unit.text = item.remainingUnit
                used.text = item.convertRemaining?.let {
                    // When toWholeNumber gives null, the converted value is shown unchanged.
                    AppUtils.toWholeNumber(it)?.toString() ?: it.toString()
                }
                drawableId = R.drawable.packs_pie_available_progress_bar_data_capsule
            }
            "ett" -> {
                used.text = item.remaining?.toInt()?.let { AppUtils.formatInteger(it) }
                unit.text = item.unit
                drawableId = R.drawable.packs_pie_available_progress_bar_ett_capsule
            }
            "ratecutter" -> {
                // These types show no amount, so the bar is drawn full and the labels are fixed.
                progressBar.max = 100
                progressBar.progress = 100
                used.text = "Special"
                unit.text = "Rate"
                drawableId = R.drawable.packs_pie_available_progress_bar_ratecutter_capsule
            }
            "sharevalue" -> {
                progressBar.max = 100
                progressBar.progress = 100
                used.text = "Corporate"
                unit.text = "Credit"
                drawableId = R.drawable.packs_pie_available_progress_bar_share_value_capsule
            }
        }
        // For a type that matches no branch, the progress drawable stays as the view already had
        // it.
        drawableId?.let {
            progressBar.progressDrawable = ContextCompat.getDrawable(binding.root.context, it)
        }
        binding.root.setOnClickListener { view ->
            onItemClicked(item, view)
        }
    }


    fun setPieData(
        pieData: HomebalancePacksPieDataPacksPieData,
        list: List<HomebalancePacksPieDataPacksPieDataData>?,
        commitCallback: Runnable
    ) {
        selectedPieData = pieData
        submitList(list, commitCallback)
    }
}
