/*
 * Shows classrooms as rows with a title, a description and a logo chosen by screen width. When a
 * row's Learn more label is tapped, that classroom is passed to the ModelCallback. A null list
 * counts as empty, and missing fields fall back to empty text.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.telenor_classroom.ClassroomsItem
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.ModelCallback

class ClassroomsAdapter(
    private val classrooms: ArrayList<ClassroomsItem>?,
    private var listener: ModelCallback<ClassroomsItem>
) : RecyclerView.Adapter<ClassroomsAdapter.ClassroomViewHolder>() {

    inner class ClassroomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoView: ImageView = view.findViewById<View>(R.id.imgViewLogo) as ImageView
        val titleView: TextView = view.findViewById<View>(R.id.txtTitle) as TextView
        val descriptionView: TextView = view.findViewById<View>(R.id.txtDescription) as TextView
        val learnMoreView: TextView = view.findViewById<View>(R.id.txtLearnMore) as TextView
    }

    override fun onBindViewHolder(holder: ClassroomViewHolder, position: Int) {
        // A null list or item gives empty text. With a null list, getItemCount returns zero, so
        // binding never happens.
        holder.titleView.text = classrooms?.get(position)?.title ?: ""
        holder.descriptionView.text = classrooms?.get(position)?.description ?: ""
        val screenWidth = AppUtils.screenWidth(holder.logoView.context)
        val imageUrl = classrooms?.get(position)?.image.let {
            // Widths above 750 take img3x, so 1080 loads img3x while 750 or 720 loads img2x. A
            // missing image gives a null address.
            if (screenWidth > 750) it?.img3x else it?.img2x
        }
        Glide.with(holder.logoView.context)
            .load(imageUrl).into(holder.logoView)
        // The click keeps the position from this bind and looks the item up again when tapped.
        holder.learnMoreView.setOnClickListener { onItemClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassroomViewHolder {
        return ClassroomViewHolder(
            parent.layoutInflater.inflate(R.layout.row_classroom_item, parent, false)
        )
    }

    override fun getItemCount() = classrooms?.size ?: 0

    private fun onItemClick(position: Int, view: View) {
        classrooms?.get(position)?.let { listener.onModelReceived(it) }
    }
}
