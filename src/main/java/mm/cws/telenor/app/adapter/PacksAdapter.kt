/*
 * Shows the packs of one balance type as cards, each with an amount, unit, expiry and either a
 * buy-again or a share button. setData sets the type and list and redraws every row. The single
 * type decides which fields are used and which button is offered, and clicks go to the two
 * callbacks.
 */
package mm.cws.telenor.app.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.PacksPieHomeItemBinding
import mm.cws.telenor.app.mvp.model.balance.PacksPieList
import mm.cws.telenor.app.utils.AppUtils

class PacksAdapter(private val onBuyAgainClick: (String) -> Unit,
                   private val onTransferClick: (PacksPieList, String) -> Unit) : RecyclerView.Adapter<PacksAdapter.PacksViewHolder>() {
    /**
     * Must be set by setData before use. The item count is zero until then, so no bind or click
     * can read it earlier.
     */
    private lateinit var type: String

    private var packs: List<PacksPieList> = ArrayList()

    @SuppressLint("SetTextI18n")
    class PacksViewHolder(private val binding: PacksPieHomeItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(list: PacksPieList?, type: String) {
            val transferTag = binding.root.context.getString(R.string.share_transfer)

                // The label is the share_transfer string plus the type capitalised, so type data
                // gives share_transfer followed by Data. type must be non-empty, or substring
                // throws.
                binding.btnSubooShare.text = "$transferTag ${type.substring(0, 1).uppercase(Locale.ENGLISH)}${type.substring(1).lowercase(Locale.ENGLISH)}"

            // Rate cutter packs show volume, volumeUnit and expireAt as given. Every other type
            // goes through the remaining-amount, unit and expiry rules below.
            if (type == "ratecutter") {
                binding.tvRemainingAmount.text = list?.volume
                binding.tvUnit.text = list?.volumeUnit
                binding.tvExpireAt.text = list?.expireAt
            } else {

                val convertedRemainingAmount = list?.convertRemainingAmount
                val actualRemainingAmount = list?.remainingAmount
                // The converted amount wins over remainingAmount. If it parses as an integer, that
                // integer is shown; otherwise the raw value is. If both are null, the text is
                // cleared.
                if (convertedRemainingAmount != null) {
                    binding.tvRemainingAmount.text = AppUtils.parseIntOrNull(convertedRemainingAmount)?.let { it.toString() } ?: convertedRemainingAmount.toString()
                } else if (actualRemainingAmount != null ) {
                    binding.tvRemainingAmount.text = actualRemainingAmount.toString()
                } else {
                    binding.tvRemainingAmount.text = null
                }

                val remainingUnit = list?.remainingUnit
                if (remainingUnit != null && remainingUnit.isNotBlank()) {
                    binding.tvUnit.text = remainingUnit
                } else {
                    binding.tvUnit.text = list?.unit
                }

                val expiryTimeStamp = list?.expireAtV2
                // A non-blank expireAtV2 is shown as it is. Otherwise expireAt is prefixed with
                // the valid_till string and a space, and a null expireAt clears the text.
                if (expiryTimeStamp != null && expiryTimeStamp.isNotBlank()) {
                    binding.tvExpireAt.text = expiryTimeStamp
                } else {
                    binding.tvExpireAt.text = list?.expireAt?.let { "${binding.root.context.getString(R.string.valid_till)} $it" }
                }
            }
            binding.tvItemTitle.text = list?.title
            // Buy again replaces the share button only for data and voice packs flagged buyAgain
            // 1. Its label is the data string or the talkie string, depending on type.
            if (list?.buyAgain == 1 && type in arrayOf("data", "voice")) {
                binding.btnSubooShare.visibility = View.GONE
                binding.btnBuyAgain.visibility = View.VISIBLE
                binding.btnBuyAgain.setText(if (type == "data") R.string.buy_data_suboo else R.string.buy_talkie_suboo)
            } else {
                binding.btnBuyAgain.visibility = View.GONE

                // The pack is stored on the button tag, so the listener set in onCreateViewHolder
                // transfers the pack currently bound to this card.
                if (list != null && list.isTransferAble == 1 && list.remainingAmount != null) {
                    binding.btnSubooShare.tag = list
                    binding.btnSubooShare.visibility = View.VISIBLE
                } else {
                    binding.btnSubooShare.visibility = View.GONE
                }
            }
            // Empty fields, including text set to null above, are hidden so they take no space.
            binding.tvRemainingAmount.visibility = if (binding.tvRemainingAmount.text.isEmpty()) View.GONE else View.VISIBLE
            binding.tvUnit.visibility = if (binding.tvUnit.text.isEmpty()) View.GONE else View.VISIBLE
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PacksViewHolder {
        val binding = PacksPieHomeItemBinding.inflate(parent.layoutInflater, parent, false)
        binding.btnBuyAgain.setOnClickListener {
            onBuyAgainClick.invoke(type)
        }
        // The tag holds a pack only if a bind has shown this button; otherwise the click does
        // nothing.
        binding.btnSubooShare.setOnClickListener {
            (it.tag as? PacksPieList)?.let {pack ->
                onTransferClick(pack, type)
            }
        }
        return PacksViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PacksViewHolder, position: Int) {
        holder.bind(getItem(position), type)
    }

    fun setData(type: String, list: List<PacksPieList>?) {
        this.type = type
        this.packs = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int  = packs.size

    /**
     * getOrNull gives null for an out-of-range position, and bind turns that into empty fields.
     */
    fun getItem(position: Int): PacksPieList? = packs.getOrNull(position)
}
