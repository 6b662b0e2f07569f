/*
 * Maps a type string from history or summary items to the drawable shown as its icon. Unknown or
 * null types fall back to a shop icon.
 */
package mm.cws.telenor.app.history

import androidx.annotation.DrawableRes
import mm.cws.telenor.app.R
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem
import mm.cws.telenor.app.transaction_history.data.model.SummaryItem

@DrawableRes
fun getIconResource(type: String?): Int {
    // Matching is exact and case-sensitive; voice, international and superhtaw share one icon.
    return when (type) {
        "sms" -> R.drawable.icon_sms
        "data" -> R.drawable.icon_buy_data
        "voice",
        "international" -> R.drawable.icon_voice

        "currency" -> R.drawable.icon_currency
        "dollar" -> R.drawable.icon_dollar

        "roaming" -> R.drawable.ic_icon_roaming
        "superhtaw" -> R.drawable.icon_voice
        "flexiplan" -> R.drawable.img_flexiplan
        else -> R.drawable.icon_shop_black
    }
}

@DrawableRes
fun HistoryItem.getItemIconResource(): Int {
    // iconType wins; type is used only when iconType is null.
    return getIconResource(iconType ?: type)
}

@DrawableRes
fun SummaryItem.getCategoryIconResource(): Int {
    return getIconResource(iconType)
}
