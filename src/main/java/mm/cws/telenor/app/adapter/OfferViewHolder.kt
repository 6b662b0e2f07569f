/*
 * Displays one shop offer in the item_pack row and reports clicks to an OfferClickListener. create
 * inflates the row, and init wires the buy button and the row container once per holder. Each bind
 * stores the offer those handlers report and fills the icon, texts, hot badge and buy button from
 * it. The tab name passed to bind only changes the buy button's label.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.utils.OfferClickListener
import mm.cws.telenor.app.utils.doubleToString

class OfferViewHolder(val containerView: View, private val listener: OfferClickListener<OffersItem>?): RecyclerView.ViewHolder(containerView) {

    /**
     * Set by each bind and read when a handler fires. It stays null until the first bind, so taps
     * before then report nothing.
     */
    private var offer: OffersItem? = null
    companion object Factory {
        /**
         * Inflates item_pack with parent for layout params but without attaching it, because
         * RecyclerView attaches rows itself.
         */
        fun create(parent: ViewGroup, listener: OfferClickListener<OffersItem>?): OfferViewHolder {
            return OfferViewHolder(
                parent.layoutInflater.inflate(R.layout.item_pack, parent, false),
                listener
            )

        }
    }
    /**
     * Both handlers are attached once and read offer when clicked. The buy button reports
     * onBuyClicked, and a tap on the row reports onOfferClicked.
     */
    init {
        containerView.findViewById<Button>(R.id.btnBuy).setOnClickListener {
            offer?.let { listener?.onBuyClicked(it) }
        }
        containerView.findViewById<RelativeLayout>(R.id.layoutPackItem).setOnClickListener {
            offer?.let { listener?.onOfferClicked(it) }
        }
    }
    fun bind(model: OffersItem, tabName: String) {
        offer = model
        // Picks the icon by offerType, and several types share one drawable. Any other type loads
        // nothing, so the icon view keeps what it showed before.
        when (model.offerType) {
            "sms_v2" -> Glide.with(itemView.context).load(R.drawable.icon_vas_blue).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "superhtaw" -> Glide.with(itemView.context).load(R.drawable.icon_voice_blue).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "sms" -> Glide.with(itemView.context).load(R.drawable.icon_vas_blue).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "vas" -> Glide.with(itemView.context).load(R.drawable.icon_vas_blue).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "data" -> Glide.with(itemView.context).load( R.drawable.icon_buy_data_bule).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "game" -> Glide.with(itemView.context).load( R.drawable.icon_buy_data_bule).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "voice" -> Glide.with(itemView.context).load(R.drawable.icon_voice_blue).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "roaming" -> Glide.with(itemView.context).load(R.drawable.icon_roaming_blue).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
            "international" -> Glide.with(itemView.context).load(R.drawable.icon_voice_blue).into(containerView.findViewById<ImageView>(R.id.ivOfferIcon))
        }

        containerView.findViewById<TextView>(R.id.tvOfferName).text = model.offerName
        // Validity joins value and unit with a space, so 30 and days give 30 days.
        containerView.findViewById<TextView>(R.id.tvOfferValidity).text = "${model.offerValidity} ${model.offerValidityUnit}"
        containerView.findViewById<TextView>(R.id.tvOfferPrice).text = "${model.offerPrice?.let { doubleToString(it) }} ${model.offerCurrency}"
        containerView.findViewById<TextView>(R.id.tvOfferTaxLabel).text = model.offerTaxLabel
        containerView.findViewById<TextView>(R.id.tvOfferDesc).text = model.offerDesc
        // The hot badge shows only when isHotItem is 1; any other value hides it.
        containerView.findViewById<ImageView>(R.id.ivHotItem).visibility = if (model.isHotItem == 1) View.VISIBLE else View.GONE

        // The buy button shows only when isBuy is 1. Its label is the subscribe string on the tab
        // named other and buy now on every other tab, so tab data gives buy now.
        if (model.isBuy == 1) {
            containerView.findViewById<Button>(R.id.btnBuy).let {
                it.visibility = View.VISIBLE
                if (tabName.isNotEmpty() && tabName == "other") {
                    it.text = itemView.context.getString(R.string.subscribe)
                } else it.text = itemView.context.getString(R.string.buy_now)
            }
        } else {
            containerView.findViewById<Button>(R.id.btnBuy).visibility = View.GONE
        }
    }
}
