/*
 * Shows a Slider's image in an item_education row. It picks the en or my variant from the
 * isEnglish flag and the 3x or 2x asset from the screen width. The create factory inflates the row
 * without attaching it to the parent.
 */
package mm.cws.telenor.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.Slider
import mm.cws.telenor.app.utils.AppUtils
import androidx.recyclerview.widget.RecyclerView

class EducationViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

    fun bind(model: Slider, isEnglish: Boolean) {
        // Screens wider than 750 dp use image3x and the rest use image2x; a missing variant or URL
        // loads an empty string.
        val contentSize = AppUtils.screenWidthDp(itemView.context) > 750
        if (isEnglish) {
            Glide.with(containerView.context)
                    .load(if (contentSize) model.en?.image3x ?: "" else model.en?.image2x ?: "")
                    .into(containerView.findViewById<ImageView>(R.id.imgEducation))
        } else {
            Glide.with(containerView.context)
                    .load(if (contentSize) model.my?.image3x ?: "" else model.my?.image2x ?: "")
                    .into(containerView.findViewById<ImageView>(R.id.imgEducation))
        }
    }

    /**
     * Named factory so that SliderAdapter can call it explicitly.
     */
    companion object EducationViewHolderFactory {
        fun create(parent: ViewGroup) = EducationViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_education, parent, false)
        )
    }
}
