/*
 * Inflates the sub-pack heading layout and wraps it in a holder; PackAdapter finds the row's views
 * through containerView and does the binding and click handling itself.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.shop.PackWrapper
import mm.cws.telenor.app.utils.ModelListener

class PackViewHolder(
    val containerView: View, private val onClickListener: ModelListener<PackWrapper>?
) : RecyclerView.ViewHolder(containerView) {
    companion object {
        fun create(parent: ViewGroup, listener: ModelListener<PackWrapper>?): PackViewHolder {
            // attachToRoot is false so that RecyclerView can attach the row itself.
            val view = parent.layoutInflater.inflate(R.layout.item_sub_pack_heading, parent, false)
            return PackViewHolder(view, listener)
        }
    }
}
