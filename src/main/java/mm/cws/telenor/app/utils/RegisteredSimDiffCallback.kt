/*
 * Compares two optional RegsteredSim lists for DiffUtil, treating a null list as empty, and keys
 * each entry on msisdn.
 */
package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.account.RegsteredSim

class RegisteredSimDiffCallback(
    private val oldList: List<RegsteredSim>?,
    private val newList: List<RegsteredSim>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList?.get(oldItemPosition)
        val new = newList?.get(newItemPosition)
        return old?.msisdn == new?.msisdn
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList?.get(oldItemPosition)
        val new = newList?.get(newItemPosition)
        // Content is judged by msisdn alone, the same test as identity, so a matched SIM whose
        // other fields change is reported unchanged and not rebound.
        return old?.msisdn == new?.msisdn
    }
}
