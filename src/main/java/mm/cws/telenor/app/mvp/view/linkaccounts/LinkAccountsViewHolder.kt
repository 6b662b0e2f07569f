/*
 * Fills one linked-account card with the account's name, number, balance, data and voice figures,
 * and its photo. Each value is formatted in one of two ways, depending on whether the app's data
 * manager reports a language. The low-balance colours and the photo are set or reset on every
 * call, so a recycled holder never keeps state from the previous item.
 */
package mm.cws.telenor.app.mvp.view.linkaccounts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.LinkAccountsItem
import mm.cws.telenor.app.utils.formatAmount
import mm.cws.telenor.app.utils.formatNumber
import mm.cws.telenor.app.utils.setTextColorRes

/**
 * Looks each view up by id on every bind; it does not cache view references between binds.
 */
class LinkAccountsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(title: String, data: LinkAccountsItem) {
        val mvpApp = (itemView.context.applicationContext) as? MvpApp

        // If the application is not MvpApp or has no language, values go through formatNumber.
        // Otherwise they are converted to Double and shown with formatAmount.
        if (mvpApp?.dataManager?.language == null) {
            itemView.findViewById<TextView>(R.id.tvMainBalanceValue).text = data.mainBalance?.value?.let { formatNumber(it) }
            itemView.findViewById<TextView>(R.id.tvDataValue).text = data.data?.value?.let { formatNumber(it) }
            itemView.findViewById<TextView>(R.id.tvVoiceValue).text = data.voice?.value?.let { formatNumber(it) }
        } else {
            // A null value or a null part anywhere in the chain leaves the TextView text as null,
            // so that row shows nothing.
            itemView.findViewById<TextView>(R.id.tvMainBalanceValue).text = data.mainBalance?.value?.toDouble()?.formatAmount()
            itemView.findViewById<TextView>(R.id.tvDataValue).text = data.data?.value?.toDouble()?.formatAmount()
            itemView.findViewById<TextView>(R.id.tvVoiceValue).text = data.voice?.value?.toDouble()?.formatAmount()
        }

        // Only a null name falls back to title; an empty name is shown as an empty label.
        itemView.findViewById<TextView>(R.id.tvName).text = data.name ?: title

        itemView.findViewById<TextView>(R.id.tvMsisdn).text = data.msisdn

        // The literal "..." stands in for any unit that is missing.
        itemView.findViewById<TextView>(R.id.tvMainBalanceUnit).text = data.mainBalance?.unit ?: "..."

        // Only an exact 1.0 counts as low. For example, 1.0 turns the unit and value the
        // flexi-voice colour, while 0.0 or null takes the else branch.
        if (data.mainBalance?.isBalanceLow == 1.toDouble()) {
            itemView.findViewById<TextView>(R.id.tvMainBalanceUnit).setTextColorRes(R.color.color_flexi_voice)
            itemView.findViewById<TextView>(R.id.tvMainBalanceValue).setTextColorRes(R.color.color_flexi_voice)
        } else {
            // These colours must be set even when nothing changed, because a holder reused from a
            // low-balance row would otherwise stay in the low colour.
            itemView.findViewById<TextView>(R.id.tvMainBalanceUnit).setTextColorRes(R.color.text_multi_link_card_title_gray)
            itemView.findViewById<TextView>(R.id.tvMainBalanceValue).setTextColorRes(R.color.colorBottomnavHomeBG)
        }

        itemView.findViewById<TextView>(R.id.tvDataUnit).text = data.data?.unit ?: "..."
        itemView.findViewById<TextView>(R.id.tvVoiceUnit).text = data.voice?.unit ?: "..."

        val ivPhoto = itemView.findViewById(R.id.ivPhoto) as ImageView
        data.photo?.let { img ->
            Glide.with(itemView)
                .load(img)
                .apply(RequestOptions.circleCropTransform())
                .into(ivPhoto)
        } ?: run {
            // Cancels any Glide load still pending for this recycled ImageView, so its late result
            // cannot replace the placeholder set below.
            Glide.with(itemView).clear(ivPhoto)
            ivPhoto.setImageResource(R.drawable.icon_profile_accent_bg)
        }
    }
}
