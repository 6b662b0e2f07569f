/*
 * Fills one shared-account row in two steps that the adapter calls in order. bindContact sets the
 * name, the number and a circle-cropped photo. bindBalance then shows or hides the balance block
 * and sets the remove button's visibility on every call, so a recycled row keeps neither from its
 * previous contact.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.fnf.LinkedAccount
import mm.cws.telenor.app.utils.doubleToString

class SharedAccountViewHolder(view: View): RecyclerView.ViewHolder(view) {

    fun bindBalance(accountInfo: LinkedAccount) {
        val balance = accountInfo.balance
        if (balance != null) {
            itemView.findViewById<RelativeLayout>(R.id.balanceLayout).visibility = View.VISIBLE
            itemView.findViewById<ProgressBar>(R.id.balanceProgressBar)
                .setProgressDrawable(ResourcesCompat.getDrawable(itemView.resources,
                    R.drawable.packs_pie_available_progress_bar_data_capsule,
                    itemView.context?.theme))

            // A missing amount becomes 0, so with no total the bar has max 0 and stays empty.
            itemView.findViewById<ProgressBar>(R.id.balanceProgressBar).max = balance.totalAmount?.toInt() ?: 0
            itemView.findViewById<ProgressBar>(R.id.balanceProgressBar).progress = balance.remainingAmount?.toInt() ?: 0
            // The text shows the converted amount, not the raw remainingAmount used for the bar,
            // and is cleared when that value is null.
            itemView.findViewById<TextView>(R.id.remainingAmountText).text = balance.convertRemainingAmount?.let { doubleToString(it) }
            itemView.findViewById<TextView>(R.id.remainingUnitText).text = balance.remainingUnit
        }
        else {
            itemView.findViewById<RelativeLayout>(R.id.balanceLayout).visibility = View.GONE
        }
        // Only the exact value enable shows the button. INVISIBLE, unlike GONE, keeps the button's
        // space in the layout.
        itemView.findViewById<ImageView>(R.id.removeAccountButton).visibility = if(
            accountInfo.isRemove.isNullOrEmpty() || accountInfo.isRemove != "enable"
        ) View.INVISIBLE else View.VISIBLE

    }

    fun bindContact(data: ContactsList) {
        itemView.findViewById<TextView>(R.id.contactNameText).text = data.name
        itemView.findViewById<TextView>(R.id.contactNumberText).text = data.number
        // Each bind starts a new photo load into the same image view, and Glide replaces any
        // earlier request for that view.
        Glide.with(itemView)
            .load(data.photo)
            .apply(RequestOptions.circleCropTransform())
            .into(itemView.findViewById<CircleImageView>(R.id.contactPhotoImage))
    }
}
