/*
 * Holds one history entry; every field, including the updated_at string, may be null.
 */
package mm.cws.telenor.app.associate.data.model

data class RechargeHistoryItem(

    val amount: Int?,

    val earning: Int?,

    val recharge_msisdn: String?,

    val updated_at: String?,

    )
