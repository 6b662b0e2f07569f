/*
 * Shows SpecialCaller items as ListItemMytuneCallerBinding rows, with the number as the
 * description and the song title as the title. On each bind, playButton forwards to
 * onSecondaryClick and shareButton forwards to onPrimaryClick, each only when that callback was
 * supplied. The item is resolved from the holder's position when the click happens.
 */
package mm.cws.telenor.app.mytune.account

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ListItemMytuneCallerBinding
import mm.cws.telenor.app.mytune.data.model.SpecialCaller

class SongListAdapter(
    private val onPrimaryClick: ((SpecialCaller) -> Unit)? = null,
    private val onSecondaryClick: ((SpecialCaller) -> Unit)? = null
) : DefaultBindingAdapter<SpecialCaller, ListItemMytuneCallerBinding>() {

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
    // The helper's name has no effect here, because both notify helpers run the same steps.
    onSecondaryClick?.let { listener ->
      holder.binding.playButton.setOnClickListener { notifyPrimaryClick(listener, holder) }
    }
    onPrimaryClick?.let { listener ->
      holder.binding.shareButton.setOnClickListener { notifySecondaryClick(listener, holder) }
    }
  }

  override fun bindItem(item: SpecialCaller?, binding: ListItemMytuneCallerBinding) {
    // A null item sets both texts to null, so a recycled row keeps no earlier values.
    binding.descriptionText.text = item?.getMsisdn()
    binding.titleText.text = item?.getSongTitle()
  }

  private fun notifyPrimaryClick(
      clickListener: (SpecialCaller) -> Unit,
      holder: BindingViewHolder<ListItemMytuneCallerBinding>
  ) {
    // Clicks on a holder without an adapter position are ignored.
    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
    val item = holder.getItemOf()
    clickListener(item)
  }

  private fun notifySecondaryClick(
      clickListener: (SpecialCaller) -> Unit,
      holder: BindingViewHolder<ListItemMytuneCallerBinding>
  ) {
    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
    val item = holder.getItemOf()
    clickListener(item)
  }
}
