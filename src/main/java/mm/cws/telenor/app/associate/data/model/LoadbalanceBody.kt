/*
 * Carries one non-null integer amount; the class does no range checking.
 */
package mm.cws.telenor.app.associate.data.model

data class LoadbalanceBody(

    val amount: Int

)
