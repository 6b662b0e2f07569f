package mm.cws.telenor.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_accounts.view.*
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.LinkedAccountItemWrapper
import mm.cws.telenor.app.utils.ProfilePhotoCache
import mm.cws.telenor.app.utils.UserSession

class LinkedAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(data: LinkedAccountItemWrapper) {

        val msisdn = data.msisdn
        // The row whose msisdn matches the parent token shows the "you" label and hides
        // layoutAccount, which also carries the click listener.
        if (msisdn == UserSession.getParentToken()) {
            itemView.tvYouLabel.visibility = View.VISIBLE
            itemView.layoutAccount.visibility = View.GONE
        } else {
            itemView.tvYouLabel.visibility = View.GONE
            itemView.layoutAccount.visibility = View.VISIBLE
        }

        // The signed-in user's row appends label_you to the name and takes its photo from
        // ProfilePhotoCache, not from data.photo.
        if (data.msisdn == UserSession.getMsisdn()) {
            itemView.tvAccountName.text =
                    "${data.name} ${itemView.context.getString(R.string.label_you)}"
            // data.image only decides here whether to load the cached photo. Its own value is
            // never loaded.
            if (data.image != null) {
                Glide.with(itemView)
                        .load(ProfilePhotoCache.instance.getStoredPhoto())
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.circular_tm_logo)
                        .into(itemView.imgAccount)
            } else {
                // Each path loads something into imgAccount, so a recycled holder never keeps the
                // previous row's image.
                Glide.with(itemView)
                        .load(R.drawable.circular_tm_logo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(itemView.imgAccount)
            }
        } else {
            itemView.tvAccountName.text = data.name
            // Other accounts use the photo merged in from contacts, with the logo shown while it
            // loads.
            if (data.photo != null) {
                Glide.with(itemView)
                        .load(data.photo)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.circular_tm_logo)
                        .into(itemView.imgAccount)
            } else {
                Glide.with(itemView)
                        .load(R.drawable.circular_tm_logo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(itemView.imgAccount)
            }
        }
        itemView.tvAccountMsisdn.text = data.msisdn
    }
}
