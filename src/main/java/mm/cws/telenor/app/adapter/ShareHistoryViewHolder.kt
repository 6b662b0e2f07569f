/*
 * Fills one data-share history row with the amount, transfer date, receiving number and name as
 * text, plus a circle-cropped profile picture loaded with Glide. ShareHistoryAdapter creates the
 * holder through create and calls bind for each entry.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.fnf.ShareHistoryAttribute

class ShareHistoryViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    fun bind(model: ShareHistoryAttribute) {
        // The amount is shown in megabytes, so an amount of 500 appears as "500 MB".
        containerView.findViewById<TextView>(R.id.txtMobileDataAmount).text = "${model.amount} MB"
        containerView.findViewById<TextView>(R.id.txtDate).text = model.transferAt
        containerView.findViewById<TextView>(R.id.txtMMobilePhoneNumber).text = model.transferee
        containerView.findViewById<TextView>(R.id.txtName).text = model.name
        // Without an image, the placeholder drawable is loaded into the same view, so a recycled
        // row does not keep the previous contact's picture.
        if (model.image != null) Glide
            .with(itemView.context)
            .load(model.image)
            .apply(RequestOptions.circleCropTransform())
            .into(containerView.findViewById<ImageView>(R.id.imgProfile))
        else Glide
            .with(itemView.context)
            .load(R.drawable.icon_profile_accent_bg)
            .apply(RequestOptions.circleCropTransform())
            .into(containerView.findViewById<ImageView>(R.id.imgProfile))
    }

    companion object {
        fun create(parent: ViewGroup): ShareHistoryViewHolder {
            val view = parent.layoutInflater
                .inflate(R.layout.item_data_share_history, parent, false)
            return ShareHistoryViewHolder(view)
        }
    }
}
