/*
 * Row holder for a list of registered SIMs. create inflates item_registered_sim unattached, and
 * bind records the SIM and shows its msisdn.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.account.RegsteredSim

class RegisteredSimViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView) {
    private var selectedSim: RegsteredSim? = null

    companion object Factory {
        fun create(parent: ViewGroup): RegisteredSimViewHolder {
            return RegisteredSimViewHolder(parent.layoutInflater.inflate(R.layout.item_registered_sim, parent, false))
        }
    }

    /**
     * Only the msisdn text is written; the rest of the row stays as inflated.
     */
    fun bind(model: RegsteredSim) {
        selectedSim = model
        containerView.findViewById<TextView>(R.id.tvMsisdn).text = model.msisdn

    }
}
