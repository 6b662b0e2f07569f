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
   * Every field is set on each bind, so a recycled row never keeps text from its previous item.
   */
  override fun bindItem(item: MyTuneTransaction, binding: ListItemMytuneTransactionBinding) {
    binding.titleText.text = item.title
    binding.amountText.text = item.amount
    binding.createdDateText.text = item.createdDate
    binding.expiredDateText.text = item.expiredDate
    binding.channelText.text = item.channel
  }
}
