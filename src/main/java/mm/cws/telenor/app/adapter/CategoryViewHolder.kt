package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_all_rewards_heading.view.*
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.LoyaltyOffersDataCategoryWrapper

class CategoryViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindCategory(model: LoyaltyOffersDataCategoryWrapper) {

        // Wider screens above 750 get the 3x image, others the 2x; a missing image loads an empty
        // string.
        if (AppUtils.screenWidth(itemView.context) > 750) {
            Glide.with(itemView.context)
                .load(model.attribute?.image3x ?: "")
                .into(containerView.vAllReward)
        } else {
            Glide.with(itemView.context)
                .load(model.attribute?.image2x ?: "")
                .into(containerView.vAllReward)
        }

        // A null name clears the title.
        containerView.txtRewardTitle.text = model.name
    }

    companion object {
        /**
         * Inflated without attaching, so the RecyclerView can add the view itself.
         */
        fun create(parent: ViewGroup): CategoryViewHolder {
            val view = parent.getLayoutInflater()
                .inflate(R.layout.item_all_rewards_heading, parent, false)
            return CategoryViewHolder(view)
        }
    }
}
