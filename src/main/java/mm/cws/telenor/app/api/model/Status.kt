/*
 * Lists the three states a Resource can report to observers.
 */
package mm.cws.telenor.app.api.model

enum class Status { SUCCESS, ERROR, LOADING }
