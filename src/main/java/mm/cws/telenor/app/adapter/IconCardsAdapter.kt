/*
 * Displays cards as icon tiles, each a quarter of the parent's width, loads a 2x or 3x image and
 * forwards taps to onCardClick. The adapter's flags reach holders in different ways. iconHidden is
 * copied into each binding when the binding is created. lifeStyleCard is read through a lambda on
 * every bind, so toggling it and rebinding resizes existing holders.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.binding.ItemHomeIconBinding
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesignData
import mm.cws.telenor.app.utils.CardsDiffCallback
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.load

class IconCardsAdapter(
        private var lifeStyleCard: Boolean = false,
        private var onCardClick: ((GetCardsReDesignGetCardsReDesignData) -> Unit)? = null
) : ListAdapter<GetCardsReDesignGetCardsReDesignData, IconCardsAdapter.CardViewHolder>(CardsDiffCallback()) {

    private var iconHidden: Boolean = false

    /**
     * Only a true argument changes the flag and forces a full rebind; passing false leaves the
     * flag as it was.
     */
    fun setLifeStyleCard(lifeStyle: Boolean) {
        if (lifeStyle) {
            lifeStyleCard = lifeStyle
            notifyDataSetChanged()
        }
    }

    /**
     * Affects only holders created after the call, because label visibility is set in
     * onCreateViewHolder and not on bind.
     */
    fun setIconHidden(iconHidden: Boolean) {
        this.iconHidden = iconHidden
    }


    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = ItemHomeIconBinding.inflate(parent.layoutInflater, parent, false)
        binding.tvIconName.isGone = iconHidden
        // Uses the parent's measured width, so a parent measured at 1080 px gives tiles 270 px
        // wide.
        binding.root.layoutParams.width = parent.measuredWidth / 4
        return CardViewHolder(binding, onCardClick) {
            lifeStyleCard
        }
    }

    class CardViewHolder internal constructor(
            private val binding: ItemHomeIconBinding,
            private val onClick: ((GetCardsReDesignGetCardsReDesignData) -> Unit)?,
            private val isLifeStyleCard: () -> Boolean

    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lets the click listener registered once in init send the most recently bound card;
         * before any bind it is null and taps do nothing.
         */
        private var boundCard: GetCardsReDesignGetCardsReDesignData? = null

        init {
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            boundCard?.let { card ->
                onClick?.invoke(card)
            }
        }

        fun bind(model: GetCardsReDesignGetCardsReDesignData, position: Int) {
            boundCard = model
            val img = binding.imgIcon

            val url3x = model.image?.imgUrl3x
            val url2x = model.image?.imgUrl2x

            // Smaller screens get the 2x image
            img.load(
                    if (ScreenUtils.getScreenWidth() < 750) {
                        url2x
                    } else {
                        url3x
                    }
            )
            binding.tvIconName.text = model.title

            if (isLifeStyleCard.invoke()) {
                // Makes the icon a square of ICON_SIZE; for example, a screen width of 1080 gives
                // 270 on each side, since MARGIN is 0.
                binding.imgIcon.layoutParams = ViewGroup.LayoutParams(ICON_SIZE, ICON_SIZE)
                binding.imgIcon.setPadding(PADDING, PADDING, PADDING, PADDING)
            }

        }


        companion object {
            private val MARGIN = ScreenUtils.dpToPx(0F).toInt()
            private val PADDING = ScreenUtils.dpToPx(4F).toInt()
            private val ICON_SIZE = ScreenUtils.getScreenWidth().toFloat().div(4).toInt() - MARGIN
        }
    }
}
