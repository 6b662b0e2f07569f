/*
 * Wraps a list of BalanceHistoryItem entries; the list itself is declared non-nullable.
 */
package mm.cws.telenor.app.associate.data.model

data class BalanceHistory(
    val history: List<BalanceHistoryItem>
)
