/*
 * Shows a fixed array of subcategories. Each view holder sets its click handler once in init. On a
 * tap it reads the subcategory currently in its binding and navigates from the category screen to
 * the tune list, with the label as title, "categories" as the kind and the name as query.
 */
package mm.cws.telenor.app.mytune.adapter

import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.api.model.responsemodel.mytune.SubCategory
import mm.cws.telenor.app.binding.ItemMyTuneSubCategoryBinding
import mm.cws.telenor.app.mytune.category.CategoryFragmentDirections

class SubCategoryAdapter(
    private val data: Array<SubCategory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMyTuneSubCategoryBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
        return SubCategoryViewHolder(binding)
    }

    /**
     * The array is given at construction and never replaced, so the count only changes if the
     * array's contents are swapped outside.
     */
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SubCategoryViewHolder is ever created here, so the cast that follows cannot fail.
        val item = data[position]
        (holder as SubCategoryViewHolder).bind(item)
    }

    class SubCategoryViewHolder(
        private val binding: ItemMyTuneSubCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener exists before the first bind. A tap at that point finds a null subCategory
         * and is ignored.
         */
        init {
            binding.setOnClickListener {
                onItemClick(this, it)
            }
        }

        fun bind(item: SubCategory) {
            binding.subCategory = item
            binding.executePendingBindings()
        }

        private fun navigateToSubCategory(category: SubCategory, view: View) {
            // A null label or name reaches the tune list as the text "null" through toString().
            view
                .findNavController()
                .navigate(
                    CategoryFragmentDirections.actionToTuneList(
                        category.label.toString(),
                        "categories",
                        category.name.toString()
                    )
                )
        }

        private fun onItemClick(
            viewHolder: SubCategoryViewHolder,
            view: View
        ) {
            val subCategory = viewHolder.binding.subCategory ?: return

            viewHolder.navigateToSubCategory(subCategory, view)

        }

    }
}
