/*
 * Receives the history item whose buy-again button was tapped in a list row.
 */
package mm.cws.telenor.app.history

import mm.cws.telenor.app.transaction_history.data.model.HistoryItem

interface BuyAgainListener {
    fun onBuyAgain(item: HistoryItem)
}
