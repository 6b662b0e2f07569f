/*
 * Shows GroupCaller items as ListItemMytuneCallerBinding rows, with DefaultBindingAdapter calling
 * createBinding and bindItem. Each bind marks the row selected and wires only the callbacks that
 * were given: shareButton goes to onPrimaryClick and playButton goes to onSecondaryClick. The item
 * is looked up from the holder when the click happens, not captured when the row is bound.
 */
package mm.cws.telenor.app.mytune.account

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ListItemMytuneCallerBinding
import mm.cws.telenor.app.mytune.data.model.GroupCaller

class GroupCallerAdapter(
    private val onPrimaryClick: ((GroupCaller) -> Unit)? = null,
    private val onSecondaryClick: ((GroupCaller) -> Unit)? = null
) : DefaultBindingAdapter<GroupCaller, ListItemMytuneCallerBinding>() {

  override fun createBinding(
      parent: ViewGroup,
      viewType: Int
  ): ListItemMytuneCallerBinding {
    return ListItemMytuneCallerBinding.inflate(parent.layoutInflater, parent, false)
  }

  override fun onBindViewHolder(
      holder: BindingViewHolder<ListItemMytuneCallerBinding>,
      position: Int
  ) {
    super.onBindViewHolder(holder, position)
    holder.binding.setSelected(true)
    onPrimaryClick?.let { listener ->
      holder.binding.shareButton.setOnClickListener { notifyPrimaryClick(listener, holder) }
    }
    onSecondaryClick?.let { listener ->
      holder.binding.playButton.setOnClickListener { notifySecondaryClick(listener, holder) }
    }
  }

  override fun bindItem(item: GroupCaller?, binding: ListItemMytuneCallerBinding) {
    // A null item returns early and leaves the row's texts unchanged.
    val callerGroup = item ?: return
    binding.descriptionText.text = callerGroup.groupName
    // A tuneList of 3 entries shows "3 Songs". A null tuneList sets the title to null.
    binding.titleText.text = callerGroup.tuneList?.let { "${it.size} Songs" }
  }

  private fun notifyPrimaryClick(
      clickListener: (GroupCaller) -> Unit,
      holder: BindingViewHolder<ListItemMytuneCallerBinding>
  ) {
    // A holder that is being removed or is waiting for layout has no position, so the click is
    // dropped instead of resolving an item.
    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
    val item = holder.getItemOf()
    clickListener(item)
  }

  private fun notifySecondaryClick(
      clickListener: (GroupCaller) -> Unit,
      holder: BindingViewHolder<ListItemMytuneCallerBinding>
  ) {
    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
    val item = holder.getItemOf()
    clickListener(item)
  }
}
