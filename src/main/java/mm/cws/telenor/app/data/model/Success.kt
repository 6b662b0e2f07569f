/*
 * Success state carrying the payload and an integer code.
 */
package mm.cws.telenor.app.data.model

data class Success<out D>(val data: D, val code: Int) : Stateful<D>()
