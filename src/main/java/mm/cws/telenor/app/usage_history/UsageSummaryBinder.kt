/*
 * Fills a summary grid of four fixed slots, each an icon, a volume text and a title, from a list
 * of SummaryItem. UsageSummaryBinder maps list positions 0 to 3 onto the slots through
 * SummaryHolder, which loads the category icon with Glide and formats the volume with its unit.
 */
package mm.cws.telenor.app.usage_history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.binding.SummaryGridBinding
import mm.cws.telenor.app.history.getCategoryIconResource
import mm.cws.telenor.app.transaction_history.data.model.SummaryItem
import mm.cws.telenor.app.utils.doubleToString

private data class SummaryHolder(
    val icon: ImageView,
    val volume: TextView,
    val type: TextView,
) {
    fun bind(summary: SummaryItem) {
        val iconRes = summary.getCategoryIconResource()
        icon.visibility = View.VISIBLE
        Glide.with(icon.context).load(iconRes).into(icon)

        volume.text = formatVolume(summary)
        type.text = summary.title
    }

    private fun formatVolume(summary: SummaryItem): String? {
        // A null volume gives null text, and without a unit only the number shows; if
        // doubleToString yields "1.5" and the unit is "GB", the text is "1.5 GB".
        val volume = summary.volume?.let(::doubleToString) ?: return null
        val unit = summary.volumeUnit ?: return volume
        return "$volume $unit"
    }
}

class UsageSummaryBinder(private val binding: SummaryGridBinding) {

    /**
     * Builds a new holder on each call; indexes past 3 have no slot and give null.
     */
    private fun holderAt(index: Int): SummaryHolder? {
        return when (index) {
            0 -> SummaryHolder(
                icon = binding.imgSummaryOne,
                volume = binding.tvSummaryVolumeOne,
                type = binding.tvSummaryTypeOne
            )
            1 -> SummaryHolder(
                icon = binding.imgSummaryTwo,
                volume = binding.tvSummaryVolumeTwo,
                type = binding.tvSummaryTypeTwo
            )
            2 -> SummaryHolder(
                icon = binding.imgSummaryThree,
                volume = binding.tvSummaryVolumeThree,
                type = binding.tvSummaryTypeThree
            )
            3 -> SummaryHolder(
                icon = binding.imgSummaryFour,
                volume = binding.tvSummaryVolumeFour,
                type = binding.tvSummaryTypeFour
            )
            else -> null
        }
    }

    fun bindSummaries(list: List<SummaryItem>?) {
        // Items beyond the fourth are skipped, slots past the list's end keep their earlier
        // content, and a null list changes nothing.
        list?.forEachIndexed { index, summary ->
            val holder = holderAt(index) ?: return@forEachIndexed
            holder.bind(summary)
        }
    }
}
