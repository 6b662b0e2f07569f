/*
 * Shows a category heading row of the reward list: create inflates the heading layout, and
 * bindCategory loads the category's picture with Glide and sets the category name.
 * RewardListAdapter builds this holder for rows whose view type is a category name.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.LoyaltyOffersDataCategoryWrapper

class CategoryViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    fun bindCategory(model: LoyaltyOffersDataCategoryWrapper) {

        // Screens reported wider than 750 get the 3x image and all others the 2x one; a missing
        // image or URL is loaded as an empty string rather than null.
        if (AppUtils.screenWidth(itemView.context) > 750) {
            Glide.with(itemView.context)
                .load(model.image?.image3x ?: "")
                .into(containerView.findViewById<ImageView>(R.id.vAllReward))
        } else {
            Glide.with(itemView.context)
                .load(model.image?.image2x ?: "")
                .into(containerView.findViewById<ImageView>(R.id.vAllReward))
        }

        containerView.findViewById<TextView>(R.id.txtRewardTitle).text = model.name
    }

    companion object {
        fun create(parent: ViewGroup): CategoryViewHolder {
            val view = parent.layoutInflater
                .inflate(R.layout.item_all_rewards_heading, parent, false)
            return CategoryViewHolder(view)
        }
    }
}
