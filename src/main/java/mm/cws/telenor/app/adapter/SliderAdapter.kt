/*
 * Plain RecyclerView adapter for slider images. It holds both the item list and the language flag,
 * and every change to either one rebinds all rows.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.Slider

class SliderAdapter : RecyclerView.Adapter<EducationViewHolder>() {

    /**
     * setItems can set this to null, and getItemCount treats null as zero items.
     */
    private var data: List<Slider>? = emptyList()
    private var isEnglish: Boolean = true

    override fun onBindViewHolder(holder: EducationViewHolder, position: Int) {
        data?.get(position)?.let { slider ->
            holder.bind(slider, isEnglish)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EducationViewHolder {
        return EducationViewHolder.EducationViewHolderFactory.create(parent)
    }

    fun setItems(items: List<Slider>?) {
        data = items
        notifyDataSetChanged()
    }

    /**
     * Switches every row between the en and my images.
     */
    fun setShowLabels(english: Boolean) {
        isEnglish = english
        notifyDataSetChanged()
    }
}
