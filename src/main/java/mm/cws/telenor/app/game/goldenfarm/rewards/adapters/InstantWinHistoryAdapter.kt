/*
 * Renders InstantWinHistory rows through data binding, diffed by InstantWinHistoryDiffCallback.
 * The locale given at construction, which may be null, is set on each row binding only once, when
 * its holder is created. After that, bind only swaps in the history item and forces the binding to
 * run, so showing a different language needs a new adapter.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory
import mm.cws.telenor.app.binding.ItemGoldenFarmRewardHistoryBinding

class InstantWinHistoryAdapter(locale:String?) :
    ListAdapter<InstantWinHistory, InstantWinHistoryAdapter.ViewHolder>(
        InstantWinHistoryDiffCallback()
    ) {

    private val locale = locale

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemGoldenFarmRewardHistoryBinding.inflate(inflater, parent, false)
        binding.setDetails(locale)
        return ViewHolder(binding)
    }


    class ViewHolder(private val binding: ItemGoldenFarmRewardHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(item: InstantWinHistory) {
            binding.setHistory(item)
            binding.executePendingBindings()
        }
    }


}
