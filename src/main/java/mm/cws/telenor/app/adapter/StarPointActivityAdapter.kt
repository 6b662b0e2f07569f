/*
 * Binds star point activity rows and styles each row by its action string.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.StarPointItemBinding
import mm.cws.telenor.app.star.data.model.StarPointActivityItem

class StarPointActivityAdapter : DefaultBindingAdapter<StarPointActivityItem, StarPointItemBinding>() {
    override fun createBinding(parent: ViewGroup, viewType: Int): StarPointItemBinding {
        return StarPointItemBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindItem(item: StarPointActivityItem?, binding: StarPointItemBinding) {
        // Null items leave the binding untouched.
        item ?: return
        binding.tvIconPointAction.text = item.iconText
        binding.tvPointActionTitle.text = item.pointTitle
        binding.tvPointActionSubTitle.text = item.subTitle

        // redeem gets the minus backgrounds and reward gets the plus ones. details changes only
        // the row background, and any other value sets none of these backgrounds.
        when (item.action) {
            "redeem" -> {
                binding.layoutPointAction.setBackgroundResource(R.drawable.bg_star_point_minus_action)
                binding.tvIconPointAction.setBackgroundResource(R.drawable.ic_star_point_minus_action)
            }
            "reward" -> {
                binding.layoutPointAction.setBackgroundResource(R.drawable.bg_star_point_plus_action)
                binding.tvIconPointAction.setBackgroundResource(R.drawable.ic_star_point_plus_action)
            }
            "details" -> {
                binding.layoutPointAction.setBackgroundResource(R.drawable.bg_star_point_details_action)
            }
        }

        // The icon shows only when there is icon text and the action is not details; for example,
        // a reward with text 5 shows the icon, but a details row never does.
        val showIcon = item.action != "details" && item.iconText != null
        binding.tvIconPointAction.visibility = if (showIcon) View.VISIBLE else View.GONE

    }
}
