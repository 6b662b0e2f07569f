/*
 * Declares a class that holds only an empty companion object, which extension functions can
 * target.
 */
package mm.cws.telenor.app.associate.data

class AssociateDataCompanion {
    companion object
}
