/*
 * Data-binding adapters that load remote images through Glide, set image, icon and text resources,
 * and toggle view visibility from layout attributes. These adapters are instance methods, so data
 * binding reaches them through the instance that DataBindingComponentImpl returns from
 * getViewBindingAdapters.
 */
package mm.cws.telenor.app.binding2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton
import mm.cws.telenor.app.data.model.ImageUrl
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.dpToPixels

class ViewBindingAdapters {

    @BindingAdapter(
        value = ["bindImageUrl", "placeholder", "imageError", "hideIfEmpty", "round", "radius"],
        requireAll = false
    )
    fun bindImageUrl(
        imageView: ImageView,
        url: ImageUrl?,
        placeholder: Drawable?,
        error: Drawable?,
        hideIfEmpty: Boolean,
        round: Boolean,
        radius: Int?
    ) {
        // A ScreenUtils width of 750 or more picks the 3x URL and anything smaller picks the 2x
        // URL. A null ImageUrl gives a null URL either way.
        val finalImgUrl = if (ScreenUtils.getScreenWidth() >= 750) {
            url?.imgUrl3x
        } else {
            url?.imgUrl2x
        }
        // Visibility changes only when no placeholder is set, so a given placeholder stays visible
        // for a missing URL.
        if (hideIfEmpty && placeholder == null) {
            imageView.visibility = if (finalImgUrl == null) View.GONE else View.VISIBLE
        }
        val requestBuilder = Glide.with(imageView.context)
            .load(finalImgUrl)
        if (placeholder != null) {
            requestBuilder.placeholder(placeholder)
        }
        if (error != null) {
            requestBuilder.error(error)
        }
        // Uses the given radius as is, or 6 dp converted to pixels when radius is null.
        if (round) {
            requestBuilder.transform(
                RoundedCorners(radius ?: dpToPixels(6, imageView.resources))
            )
        }
        // Shows the loaded image directly, with no transition from the placeholder.
        requestBuilder.dontAnimate()
        requestBuilder.into(imageView)
    }

    @BindingAdapter("setImageResource")
    fun setImageResource(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    @BindingAdapter("setIconResource")
    fun setIconResource(materialButton: MaterialButton, resId: Int) {
        materialButton.setIconResource(resId)
    }

    @BindingAdapter("isGone")
    fun setGoneIf(view: View, isGone: Boolean) {
        view.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    @BindingAdapter("textRes")
    fun setTextResource(textView: TextView, stringRes: Int?) {
        // A null id leaves the text unchanged. A failed lookup, such as an unknown id, is printed
        // and also leaves it unchanged.
        stringRes?.let {
            try {
                val text = textView.context.getString(it)
                textView.text = text
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @BindingAdapter("isVisible")
    fun setVisibleIf(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @BindingAdapter("isInVisible")
    fun setInvisibleIf(view: View, isInvisible: Boolean) {
        view.visibility = if (isInvisible) View.VISIBLE else View.INVISIBLE
    }

}
