package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesignData

/**
 * Works on single items rather than lists.
 */
class CardsDiffCallback : DiffUtil.ItemCallback<GetCardsReDesignGetCardsReDesignData>() {
    override fun areItemsTheSame(
        oldItem: GetCardsReDesignGetCardsReDesignData,
        newItem: GetCardsReDesignGetCardsReDesignData
    ): Boolean {
        // link is the identity key, so cards with the same link are updated in place instead of
        // being replaced.
        return oldItem.link == newItem.link
    }

    override fun areContentsTheSame(
        oldItem: GetCardsReDesignGetCardsReDesignData,
        newItem: GetCardsReDesignGetCardsReDesignData
    ): Boolean {
        // NOTE: if you use equals, your object must properly override Object#equals()
        // Incorrectly returning false here will result in too many animations.
        return oldItem == newItem
    }
}
