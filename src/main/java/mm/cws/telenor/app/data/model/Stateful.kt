/*
 * Sealed base type for result states, covariant in its payload type.
 */
package mm.cws.telenor.app.data.model

sealed class Stateful<out SD>
