/*
 * Pairs a recharge number string with an integer amount; both are required and non-null.
 */
package mm.cws.telenor.app.associate.data.model

data class RechargeBody(

    val recharge_msisdn: String,

    val amount: Int

)
