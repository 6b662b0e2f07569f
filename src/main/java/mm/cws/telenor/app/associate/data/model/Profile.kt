/*
 * Describes an account profile as twelve fields, all of them nullable, so every reader must handle
 * missing values, including both Boolean flags.
 */
package mm.cws.telenor.app.associate.data.model

data class Profile(

    val account_id: Int?,

    val name: String?,

    val email: String?,

    val location: String?,

    val township: String?,

    val status: Int?,

    val msisdn: String?,

    val state: String?,

    val profile_picture: String?,

    val is_allowed: Boolean?,

    val has_load_balance: Boolean?,

    val lifecycle_status: String?,

    )
