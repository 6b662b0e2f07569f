/*
 * Stateful state that tells observers whether loading should show.
 */
package mm.cws.telenor.app.data.model

data class Loading(val isVisible: Boolean) : Stateful<Nothing>()
