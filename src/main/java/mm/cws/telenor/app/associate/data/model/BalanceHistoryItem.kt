/*
 * One history entry: amounts as nullable integers, with the payment method and time as strings.
 */
package mm.cws.telenor.app.associate.data.model

data class BalanceHistoryItem(
    val total_amount: Int?,
    val discount: Int?,
    val paid_amount: Int?,
    val payment_method: String?,
    val updated_at: String?
)
