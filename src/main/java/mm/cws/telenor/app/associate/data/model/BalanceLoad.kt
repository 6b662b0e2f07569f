/*
 * Holds one nullable URL string named tpay_url.
 */
package mm.cws.telenor.app.associate.data.model

data class BalanceLoad(
    val tpay_url: String?
)
