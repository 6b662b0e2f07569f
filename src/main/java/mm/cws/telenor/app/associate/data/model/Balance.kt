/*
 * Balance figures as nullable integers, with the update time kept as an unparsed string.
 */
package mm.cws.telenor.app.associate.data.model

data class Balance(
    val balance: Int?,
    val earnings: Int?,
    val transactions: Int?,
    val updated_at: String?
)
