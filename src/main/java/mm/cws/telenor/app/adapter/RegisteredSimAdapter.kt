/*
 * Lists registered SIMs and binds each row from a nullable list. setSims diffs the current list
 * against the new one, stores the new list and then refreshes every row.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.account.RegsteredSim
import mm.cws.telenor.app.utils.RegisteredSimDiffCallback

class RegisteredSimAdapter : RecyclerView.Adapter<RegisteredSimViewHolder>() {
    private var sims: List<RegsteredSim>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegisteredSimViewHolder {
        return RegisteredSimViewHolder.Factory.create(parent)
    }

    override fun onBindViewHolder(holder: RegisteredSimViewHolder, position: Int) {
        sims?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder never runs without a list.
        return sims?.count() ?: 0
    }

    fun setSims(newSims: List<RegsteredSim>?) {
        val cbk = RegisteredSimDiffCallback(sims ?: listOf(), newSims)
        val result = DiffUtil.calculateDiff(cbk, false)
        result.dispatchUpdatesTo(this)
        sims = newSims
        notifyDataSetChanged()
    }
}
