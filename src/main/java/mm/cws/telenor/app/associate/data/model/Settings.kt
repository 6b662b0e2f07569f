/*
 * Groups optional settings values; every field is nullable, so callers must handle missing
 * entries.
 */
package mm.cws.telenor.app.associate.data.model

data class Settings(
    val upfront_commissions: List<Comissions>?,
    val instant_commissions: List<Comissions>?,
    val locations: LinkedHashMap<String,List<String>>?,
    val terms: String?,
    val join_message: String?,
    val join_image: String?,
    val registration_image: String?,
    val reset_mpin_contact: String?
){
    data class Comissions (
        val amount: Int?,
        val discount: Int?
    )
}
