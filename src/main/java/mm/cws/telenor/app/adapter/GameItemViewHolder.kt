/*
 * Shows one game voucher item as a description, a price line and a buy button whose enabled state
 * comes from the adapter. The button listener is attached once in init and forwards whichever item
 * the latest bind stored, so a recycled holder reports its current item.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameItem
import mm.cws.telenor.app.utils.ModelCallback

class GameItemViewHolder(val containerView: View, private val clickCallback: ModelCallback<GameItem>?) : RecyclerView.ViewHolder(containerView) {
    private var item: GameItem? = null

    companion object Factory {
        fun create(parent: ViewGroup, clickCallback: ModelCallback<GameItem>?): GameItemViewHolder {
            return GameItemViewHolder(parent.layoutInflater.inflate(R.layout.item_diamond, parent, false), clickCallback)
        }
    }

    init {
        containerView.findViewById<Button>(R.id.gameItemButton)
            .setOnClickListener { view -> onButtonClicked(view) }
    }

    private fun onButtonClicked(view: View?) {
        item?.let {
            clickCallback?.onModelReceived(it)
        }
    }

    fun bind(model: GameItem, enabled: Boolean) {
        item = model
        containerView.findViewById<TextView>(R.id.gameItemDescriptionText).text = model.description
        // A null price or price field shows up as the text null, because Kotlin string templates
        // print null references that way.
        containerView.findViewById<TextView>(R.id.gameItemPriceText).text = "${model.price?.currency} ${model.price?.amount}"
        containerView.findViewById<Button>(R.id.gameItemButton).isEnabled = enabled
    }
}
