/*
 * Lists MyTuneTransaction rows through DefaultBindingAdapter, inflating one
 * ListItemMytuneTransactionBinding per row.
 */
package mm.cws.telenor.app.mytune.account

import android.view.ViewGroup
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ListItemMytuneTransactionBinding
import mm.cws.telenor.app.mytune.data.model.MyTuneTransaction

class TransactionAdapter :
    DefaultBindingAdapter<MyTuneTransaction, ListItemMytuneTransactionBinding>() {

  override fun createBinding(
      parent: ViewGroup,
      viewType: Int
  ): ListItemMytuneTransactionBinding {
    return ListItemMytuneTransactionBinding.inflate(parent.layoutInflater, parent, false)
  }

  /**
   * Copies five fields into the row. A null item sets all five texts to null, so a recycled row
   * shows no stale values.
   */
  override fun bindItem(item: MyTuneTransaction?, binding: ListItemMytuneTransactionBinding) {
    binding.titleText.text = item?.getTitle()
    binding.amountText.text = item?.getAmount()
    binding.createdDateText.text = item?.getCreatedDate()
    binding.expiredDateText.text = item?.getExpiredDate()
    binding.channelText.text = item?.getChannel()
  }
}
