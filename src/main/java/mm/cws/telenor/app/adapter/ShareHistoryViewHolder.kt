package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_data_share_history.view.*
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.fnf.ShareHistoryAttribute

class ShareHistoryViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(model: ShareHistoryAttribute) {
        // The amount is shown in MB as is, so 500 becomes "500 MB".
        containerView.txtMobileDataAmount.text = "${model.amount} MB"
        containerView.txtDate.text = model.transferAt
        containerView.txtMMobilePhoneNumber.text = model.transferee
        containerView.txtName.text = model.name
        // Each branch loads into the view, so a recycled row never keeps the previous person's
        // photo.
        if (model.image != null) Glide
            .with(itemView.context)
            .load(model.image)
            .apply(RequestOptions.circleCropTransform())
            .into(containerView.imgProfile)
        else Glide
            .with(itemView.context)
            .load(R.drawable.icon_profile_accent_bg)
            .apply(RequestOptions.circleCropTransform())
            .into(containerView.imgProfile)
    }

    companion object {
        fun create(parent: ViewGroup): ShareHistoryViewHolder {
            val view = parent.getLayoutInflater()
                .inflate(R.layout.item_data_share_history, parent, false)
            return ShareHistoryViewHolder(view)
        }
    }
}
