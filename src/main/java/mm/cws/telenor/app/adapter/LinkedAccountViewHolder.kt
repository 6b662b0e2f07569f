/*
 * Fills an item_accounts row for one linked account, deciding the label, name, avatar and visible
 * layout by comparing the row's msisdn with the session. The parentToken comparison controls which
 * layout is visible. The current-user comparison controls the name suffix and where the photo
 * comes from.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.LinkedAccountItemWrapper
import mm.cws.telenor.app.utils.ProfilePhotoCache
import mm.cws.telenor.app.utils.UserSession

class LinkedAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(data: LinkedAccountItemWrapper) {

        val msisdn = data.msisdn
        // The row whose msisdn equals UserSession.parentToken shows tvYouLabel and hides
        // layoutAccount, which is also the view the adapter makes clickable.
        if (msisdn == UserSession.parentToken) {
            itemView.findViewById<View>(R.id.tvYouLabel).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.layoutAccount).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.tvYouLabel).visibility = View.GONE
            itemView.findViewById<View>(R.id.layoutAccount).visibility = View.VISIBLE
        }

        // For the signed-in number, the name gets the label_you suffix and the photo comes from
        // ProfilePhotoCache rather than from the item; data.image only decides whether to try
        // loading it.
        if (data.msisdn == UserSession.getMsisdn()) {
            itemView.findViewById<TextView>(R.id.tvAccountName).text =
                    "${data.name} ${itemView.context.getString(R.string.label_you)}"
            if (data.image != null) {
                Glide.with(itemView)
                        .load(ProfilePhotoCache.getStoredPhoto())
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.circular_tm_logo)
                        .into(itemView.findViewById<ImageView>(R.id.imgAccount))
            } else {
                Glide.with(itemView)
                        .load(R.drawable.circular_tm_logo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(itemView.findViewById<ImageView>(R.id.imgAccount))
            }
        } else {
            itemView.findViewById<TextView>(R.id.tvAccountName).text = data.name
            // Other accounts use their own photo and fall back to the circular logo when it is
            // null; every branch is circle-cropped.
            if (data.photo != null) {
                Glide.with(itemView)
                        .load(data.photo)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.circular_tm_logo)
                        .into(itemView.findViewById<ImageView>(R.id.imgAccount))
            } else {
                Glide.with(itemView)
                        .load(R.drawable.circular_tm_logo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(itemView.findViewById<ImageView>(R.id.imgAccount))
            }
        }
        itemView.findViewById<TextView>(R.id.tvAccountMsisdn).text = data.msisdn
    }
}
