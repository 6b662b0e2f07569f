/*
 * Contract for objects that can be reset and can report whether they are active.
 */
package mm.cws.telenor.app.common

interface Resettable {

    fun reset()

    fun isActive(): Boolean
}
