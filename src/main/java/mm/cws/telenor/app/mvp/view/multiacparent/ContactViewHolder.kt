/*
 * Fills one contact row by writing the name and number into their text views and loading the photo
 * through Glide, cropped to a circle, into the image view.
 */
package mm.cws.telenor.app.mvp.view.multiacparent

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.ContactsList

// ViewHolder
class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up by id on each bind, so a recycled holder always shows the item it was
     * last given.
     */
    fun bind(data: ContactsList) {
        itemView.findViewById<TextView>(R.id.tvName).text = data.name
        itemView.findViewById<TextView>(R.id.tvNumber).text = data.number
        Glide.with(itemView).load(data.photo).apply(RequestOptions.circleCropTransform())
            .into(itemView.findViewById<ImageView>(R.id.ivPhoto))
    }
}
