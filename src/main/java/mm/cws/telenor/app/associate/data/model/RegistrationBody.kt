/*
 * Holds five required strings as var fields, so equals and hashCode change when a field is edited.
 */
package mm.cws.telenor.app.associate.data.model

data class RegistrationBody(
    var name: String,
    var email: String,
    var msisdn: String,
    var location: String,
    var township: String
)
